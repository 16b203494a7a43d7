/*
 * Holds a category's id, title and link, and parcels them as three strings in that order.
 */
package sc.stamp.briralix.data.shopify

import android.os.Parcel
import android.os.Parcelable

data class EcCategory(
  val id: String,
  val title: String,
  val link: String
): Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(id)
    writeString(title)
    writeString(link)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EcCategory> = object : Parcelable.Creator<EcCategory> {
      // Reads the strings in write order, and !! matches the non-null fields, so a null read would
      // throw.
      override fun createFromParcel(source: Parcel): EcCategory = EcCategory(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
      )

      override fun newArray(size: Int): Array<EcCategory?> {
        return arrayOfNulls(size)
      }
    }
  }
}
