/*
 * Holds one shop message for display and passes it between Android components inside a Parcel. The
 * eye-catch and icon URLs are private and reached only through getEyeCatchUrl and getIconUrl. Both
 * follow one rule: when the message has no eye-catch image, the card icon moves into the eye-catch
 * slot and the icon slot stays empty. writeToParcel and Creator.createFromParcel must keep the
 * same field order.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class Message(
    val shopMessageTitle: String,
    val shopMessageText: String,
    val shopMessageTextHtml: String,
    val sentAt: Date,
    val isConfirmed: Boolean,
    private val shopMessageEyeCatchUrl: String?,
    private val shopCardIconUrl: String?,
) : Parcelable {

    // Without an eye-catch image of its own, the card icon takes its place
    private val shouldDisplayIconAsEyeCatch: Boolean
        get() = shopMessageEyeCatchUrl.isNullOrEmpty()

    /**
     * For example, an eye-catch of "" and an icon of "a.png" give "a.png" here and null from
     * getIconUrl.
     */
    fun getEyeCatchUrl(): String? = if (shouldDisplayIconAsEyeCatch) {
        shopCardIconUrl
    } else {
        shopMessageEyeCatchUrl
    }

    fun getIconUrl(): String? = if (shouldDisplayIconAsEyeCatch) {
        null
    } else {
        shopCardIconUrl
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopMessageTitle)
        parcel.writeString(shopMessageText)
        parcel.writeString(shopMessageTextHtml)
        // The Date goes in through Java serialization, so it has to be read back with
        // readSerializable and a cast.
        parcel.writeSerializable(sentAt)
        parcel.writeInt(if (isConfirmed) 1 else 0)
        parcel.writeString(shopMessageEyeCatchUrl)
        parcel.writeString(shopCardIconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            // Fields are read in the order they were written. The first three strings are non-null
            // asserted, so a null there throws; the two URLs may come back null.
            return Message(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = Creator()
    }
}
