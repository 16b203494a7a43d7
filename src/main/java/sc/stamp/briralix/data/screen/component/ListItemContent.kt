/*
 * Writes and reads one row entry in a Parcel. The layout is the text, then two optional icons each
 * behind a 0 or 1 presence flag, then the required destination. Reading takes the values in that
 * same order.
 */
package sc.stamp.briralix.data.screen.component

import android.os.Parcel
import android.os.Parcelable
import sc.stamp.briralix.data.screen.content.Destination
import sc.stamp.briralix.data.screen.content.Icon

data class ListItemContent(
    val structuredText: String,
    val leftIcon: Icon? = null,
    val rightIcon: Icon? = null,
    val destination: Destination
) : ComponentContent(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The text is non-null here, and createFromParcel reads it back with a !! assertion.
        parcel.writeString(structuredText)

        if (leftIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            leftIcon.writeToParcel(parcel, flags)
        }

        if (rightIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rightIcon.writeToParcel(parcel, flags)
        }

        destination.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListItemContent> {

        /**
         * For an entry with only a right icon, the parcel holds text, 0, 1, the icon data, then
         * the destination. The 0 makes the left icon read return null without taking any more
         * data.
         */
        override fun createFromParcel(parcel: Parcel): ListItemContent = ListItemContent(
            structuredText = parcel.readString()!!,
            leftIcon = if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel),
            rightIcon = if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel),
            destination = Destination.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ListItemContent?> = arrayOfNulls(size)
    }
}
