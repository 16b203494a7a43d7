/*
 * Wraps a single top banner URL so it can travel through a Parcel. writeToParcel and Creator
 * handle that one string in matching order.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class UserPromotionMeta(
    val topBannerUrl: String,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcelOut: Parcel, parcelableFlags: Int) {
        parcelOut.writeString(topBannerUrl)
    }

    class Creator : Parcelable.Creator<UserPromotionMeta> {
        /**
         * The !! holds for parcels written by writeToParcel, because topBannerUrl is never null.
         */
        override fun createFromParcel(parcelIn: Parcel): UserPromotionMeta {
            return UserPromotionMeta(
                parcelIn.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<UserPromotionMeta?> {
            return arrayOfNulls<UserPromotionMeta>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPromotionMeta> = Creator()

        /**
         * 動作確認用のmockデータを生成する
         */
        fun newMock(): UserPromotionMeta {
            return UserPromotionMeta(
                topBannerUrl = "https://example.com/top_banner.png",
            )
        }
    }
}
