/*
 * Holds the my-page display choices: whether the card shows, whether the coupon shows, and which
 * card format to use. It parcels them as two 1/0 ints followed by the format's enum name. Creator
 * reads them back in that order.
 */
package sc.stamp.briralix.data

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class MyPagePreference(
        val showCard: Boolean,
        val showCoupon: Boolean,
        val cardFormat: CardFormat
) : Parcelable {

    /**
     * カードフォーマット
     */
    enum class CardFormat {
        /**
         * The SerializedName values are the wire names; the parcel stores the enum name instead, so renaming
         * a constant breaks parcels written earlier.
         */
        @SerializedName("point") POINT,
        @SerializedName("stamp") STAMP
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Any non-zero int read back counts as true.
        parcel.writeInt(if (showCard) 1 else 0)
        parcel.writeInt(if (showCoupon) 1 else 0)
        parcel.writeString(cardFormat.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MyPagePreference> {
        override fun createFromParcel(parcel: Parcel): MyPagePreference {
            // valueOf throws IllegalArgumentException for a name that no constant has. For
            // example, the wire name "point" fails here, because only "POINT" matches.
            return MyPagePreference(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    CardFormat.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<MyPagePreference?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyPagePreference> = Creator()
    }
}
