/*
 * Wraps a mini app's icon URL so it can travel in a Parcel. writeToParcel writes that one string,
 * and Creator reads it back.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class MiniApp(
    val iconUrl: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MiniApp> {
        override fun createFromParcel(parcel: Parcel): MiniApp {
            // The read is non-null asserted, so a null string in the parcel throws.
            return MiniApp(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MiniApp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiniApp> = Creator()
    }
}
