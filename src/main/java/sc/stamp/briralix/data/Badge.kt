/*
 * Pairs a badge style with a number and parcels the style by its enum name, followed by the
 * number.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class Badge(
    val badgeType: BadgeType,
    val number: Int
) : Parcelable {
    enum class BadgeType {
        DOT, NUMBER;

        companion object {
            /**
             * Maps "dot" and "number" to their constants. Any other value, including null, falls
             * back to DOT.
             */
            fun from(string: String?): BadgeType = when (string) {
                "dot" -> DOT
                "number" -> NUMBER
                else -> DOT
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Badge> = object : Parcelable.Creator<Badge> {
            // Reads the constant name written by writeToParcel; valueOf throws if it matches no
            // constant.
            override fun createFromParcel(parcel: Parcel): Badge = Badge(
                badgeType = BadgeType.valueOf(parcel.readString()!!),
                number = parcel.readInt()
            )

            override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(badgeType.name)
        out.writeInt(number)
    }
}
