/*
 * Carries a string together with a Destination through a Parcel. The string is written first and
 * the Destination follows, and the Creator reads them back in that same order.
 */
package sc.stamp.briralix.data.screen.component

import android.os.Parcel
import android.os.Parcelable
import sc.stamp.briralix.data.screen.content.Destination

data class TextContent(
  val structuredText: String,
  val destination: Destination,
) : ComponentContent(), Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(structuredText)
    destination.writeToParcel(out, flags)
  }

  class Creator : Parcelable.Creator<TextContent> {
    override fun createFromParcel(parcel: Parcel): TextContent {
      return TextContent(
        structuredText = parcel.readString()!!,
        destination = Destination.CREATOR.createFromParcel(parcel),
      )
    }

    override fun newArray(size: Int): Array<TextContent?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TextContent> = Creator()
  }
}
