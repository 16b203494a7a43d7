/*
 * Holds the display data for a point card: an image URL, an optional barcode, a point balance, an
 * expiry date, a history URL and an optional rank with its rank-up requirements. Helper methods
 * decide whether the barcode, the rank and each rank-up requirement are shown. Both PointCard and
 * Rank implement Parcelable by hand, so each writeToParcel must write fields in exactly the order
 * its CREATOR reads them. Nullable Ints and the nested Rank are each preceded by a 1/0 presence
 * flag, and enums travel as their constant names. PointCard writes Rank inline through Rank's own
 * writeToParcel and reads it back through Rank.CREATOR on the same Parcel.
 */
package sc.stamp.briralix.data

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import sc.stamp.briralix.data.type.BarcodeType
import java.util.Date

data class PointCard(
    val imageUrl: String,
    val code: String?,
    val codeType: BarcodeType,
    val point: Int,
    val pointDescription: String,
    val expiresAt: Date?,
    val historyUrl: String,
    val rank: Rank?
) : Parcelable {

    /**
     * Both conditions are needed, so a code of "123" with type NONE still hides the barcode.
     */
    fun isBarcodeVisible(): Boolean {
        return code != null && codeType != BarcodeType.NONE
    }

    fun isRankVisible(): Boolean {
        return rank != null
    }

    data class Rank(
        val name: String,
        val color: String,
        val iconUrl: String?,
        val description: String,
        val rankupExpiresAt: Date?,
        val newRank: String?,
        val newNextRank: String?,
        val necessaryPointsToRankup: Int?,
        val necessaryVisitedCountToRankup: Int?,
        val necessaryPurchasedAmountToRankup: Int?,
        val necessaryPurchasedCountToRankup: Int?,
        val requirementTypes: List<RankRequirementType>
    ) : Parcelable {

        /**
         * These checks only test whether the type is in requirementTypes, not whether the matching
         * necessary count is non-null, so a listed requirement can still carry a null count.
         */
        fun isDisplayNecessaryPointsToRankup(): Boolean {
            return requirementTypes.contains(RankRequirementType.POINTS)
        }

        fun isDisplayNecessaryVisitedCountToRankup(): Boolean {
            return requirementTypes.contains(RankRequirementType.VISITED_COUNT)
        }

        fun isDisplayNecessaryPurchasedAmountToRankup(): Boolean {
            return requirementTypes.contains(RankRequirementType.PURCHASED_AMOUNT)
        }

        fun isDisplayNecessaryPurchasedCountToRankup(): Boolean {
            return requirementTypes.contains(RankRequirementType.PURCHASED_COUNT)
        }

        /**
         * Top rank is judged only by newNextRank being null; newRank plays no part.
         */
        fun isReachToTopRank(): Boolean {
            return newNextRank == null
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Rank> {
                // Reads mirror writeToParcel field for field. For each nullable Int, a flag is
                // read first: 0 yields null and consumes one int, while 1 followed by 500 yields
                // 500 and consumes two ints.
                override fun createFromParcel(parcel: Parcel): Rank {
                    return parcel.run {
                        Rank(
                            readString()!!,
                            readString()!!,
                            readString(),
                            readString()!!,
                            readSerializable() as Date?,
                            readString(),
                            readString(),
                            if (readInt() == 0) null else readInt(),
                            if (readInt() == 0) null else readInt(),
                            if (readInt() == 0) null else readInt(),
                            if (readInt() == 0) null else readInt(),
                            ArrayList<RankRequirementType>().apply {
                                // The count written before the names says how many strings follow,
                                // and an empty list reads back as empty. valueOf throws on a name
                                // that matches no constant.
                                repeat(readInt()) {
                                    add(RankRequirementType.valueOf(readString()!!))
                                }
                            }
                        )
                    }
                }

                override fun newArray(size: Int): Array<Rank?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returning 0 declares that no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(name)
                writeString(color)
                writeString(iconUrl)
                writeString(description)
                // Date is Serializable, so a null expiry is written as null and read back as null.
                writeSerializable(rankupExpiresAt)
                writeString(newRank)
                writeString(newNextRank)
                // A 1 flag is followed by the value and a 0 flag stands alone, matching the
                // conditional reads in CREATOR.
                if (necessaryPointsToRankup != null) {
                    writeInt(1)
                    writeInt(necessaryPointsToRankup)
                } else {
                    writeInt(0)
                }
                if (necessaryVisitedCountToRankup != null) {
                    writeInt(1)
                    writeInt(necessaryVisitedCountToRankup)
                } else {
                    writeInt(0)
                }
                if (necessaryPurchasedAmountToRankup != null) {
                    writeInt(1)
                    writeInt(necessaryPurchasedAmountToRankup)
                } else {
                    writeInt(0)
                }
                if (necessaryPurchasedCountToRankup != null) {
                    writeInt(1)
                    writeInt(necessaryPurchasedCountToRankup)
                } else {
                    writeInt(0)
                }
                // The size goes first so the reader knows how many names to read.
                writeInt(requirementTypes.size)
                requirementTypes.forEach {
                    writeString(it.name)
                }
            }
        }
    }

    enum class RankRequirementType {
        /**
         * These names map JSON values for Gson only, while the Parcel stores the constant name,
         * such as POINTS.
         */
        @SerializedName("points") POINTS,
        @SerializedName("visited_count") VISITED_COUNT,
        @SerializedName("purchased_amount") PURCHASED_AMOUNT,
        @SerializedName("purchased_count") PURCHASED_COUNT,
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PointCard> {
            // The rank flag is read last, and Rank.CREATOR then keeps reading from the same
            // position in the Parcel.
            override fun createFromParcel(parcel: Parcel): PointCard {
                return parcel.run {
                    PointCard(
                        readString()!!,
                        readString(),
                        BarcodeType.valueOf(readString()!!),
                        readInt(),
                        readString()!!,
                        readSerializable() as Date?,
                        readString()!!,
                        if (readInt() == 0) null else Rank.CREATOR.createFromParcel(parcel)
                    )
                }
            }

            override fun newArray(size: Int): Array<PointCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly, or later fields are read from the
     * wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(imageUrl)
            writeString(code)
            writeString(codeType.name)
            writeInt(point)
            writeString(pointDescription)
            writeSerializable(expiresAt)
            writeString(historyUrl)
            // Rank's fields follow the flag inline, with no separate Parcelable header.
            if (rank != null) {
                writeInt(1)
                rank.writeToParcel(dest, flags)
            } else {
                writeInt(0)
            }
        }
    }
}
