/*
 * CardContent is one entry shown by a card: an image URL, a text string and a Destination. It is
 * parceled in that order, and the matching CREATOR reads the same order back. Both strings are
 * non-null when written, so the reader's `!!` assertions hold.
 */
package sc.stamp.briralix.data.screen.component

import android.os.Parcel
import android.os.Parcelable
import sc.stamp.briralix.data.screen.content.Destination

data class CardContent(
    val imageUrl: String,
    val structuredText: String,
    val destination: Destination
) : ComponentContent(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardContent> = object : Parcelable.Creator<CardContent> {
            // A null string read here throws at `!!`, so the stream must have been produced by
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel): CardContent =
                CardContent(
                    imageUrl = parcel.readString()!!,
                    structuredText = parcel.readString()!!,
                    destination = Destination.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<CardContent?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(structuredText)
        destination.writeToParcel(parcel, flags)
    }
}
