/*
 * Wraps a single image URL as a Parcelable, written as one string that CREATOR reads back; the
 * non-null assertion throws if the parcel holds a null string there.
 */
package sc.stamp.briralix.data.screen.content

import android.os.Parcel
import android.os.Parcelable

data class Icon(
    val imageUrl: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Icon> {
            override fun createFromParcel(parcel: Parcel): Icon = Icon(parcel.readString()!!)
            override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
        }
    }
}
