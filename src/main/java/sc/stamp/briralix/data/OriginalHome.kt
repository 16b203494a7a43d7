/*
 * Models a home screen entry with a title, an optional description, an image URL and a list of
 * link buttons, all parcelable. writeToParcel writes the three strings, then the button count,
 * then each Button's label and link inline, and the CREATOR companion reads them back in that same
 * order.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class OriginalHome(
    val title: String,
    val description: String?,
    val imageUrl: String,
    val buttons: List<Button>,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * False when description is null or empty.
     */
    val hasDescription: Boolean
        get() = !description.isNullOrEmpty()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // description may be null; readString returns that null on the way back.
        out.writeString(description)
        out.writeString(imageUrl)
        out.writeInt(buttons.size)
        for (button in buttons) {
            button.writeToParcel(out, flags)
        }
    }

    data class Button(
        val label: String,
        val link: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(label)
            out.writeString(link)
        }

        /**
         * Naming the companion CREATOR makes the companion itself the creator, so
         * Button.createFromParcel calls it directly and Java sees a static CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<Button> {
            override fun createFromParcel(parcel: Parcel): Button {
                return Button(
                    label = parcel.readString()!!,
                    link = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<OriginalHome> {
        override fun createFromParcel(parcel: Parcel): OriginalHome {
            return OriginalHome(
                title = parcel.readString()!!,
                description = parcel.readString(),
                imageUrl = parcel.readString()!!,
                buttons = List(parcel.readInt()) { Button.createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int): Array<OriginalHome?> = arrayOfNulls(size)
    }
}
