/*
 * A parcelable record of one point change, with a display string that adds a sign and number
 * formatting. The Parcel round trip is written by hand: writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order, which is identifier, description, occurredAt as a
 * Serializable, then points.
 */
package sc.stamp.briralix.data

import app.format.formatNumber

import app.support.setDateTime

import android.os.Parcel
import android.os.Parcelable

import java.util.Date
import java.util.UUID

data class PointTransaction(
    val identifier: String,
    val description: String,
    val occurredAt: Date,
    val points: Int,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointTransaction> = Creator()

        /**
         * A random UUID gives each call a distinct identifier.
         */
        fun newMock(): PointTransaction {
            return PointTransaction(
                UUID.randomUUID().toString(),
                "恵比寿店 で取得（2024/10/27まで有効）",
                Date().apply { setDateTime(2023, 10, 27, 11, 19) },
                1234
            )
        }
    }

    /**
     * Only positive values get a "+"; zero and negative values get no added prefix.
     */
    private val pointPrefixSign: String get() = if (points > 0) "+" else ""
    /**
     * For example, 1234 becomes "+" followed by formatNumber(1234).
     */
    val pointsAsString: String get() = "$pointPrefixSign${formatNumber(points)}"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(description)
        // The Date is written as a Serializable, so createFromParcel casts readSerializable back
        // to Date.
        out.writeSerializable(occurredAt)
        out.writeInt(points)
    }

    class Creator : Parcelable.Creator<PointTransaction> {
        override fun createFromParcel(parcel: Parcel): PointTransaction {
            // The reads must follow the write order, and readString()!! throws if a null string
            // comes back.
            return PointTransaction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PointTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
