/*
 * Carries a promo code, two flat sets of coupon fields (incentive and promotion) and an incentive
 * description, all as non-null strings, so they can be passed between Android components through a
 * Parcel. The incentiveCoupon and promotionCoupon getters regroup the flat fields into
 * UserPromotionCoupon values. writeToParcel and Creator.createFromParcel must handle the twelve
 * strings in the same order, because Parcel reads are positional. CREATOR is the entry point the
 * platform uses to rebuild instances.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable
import sc.stamp.briralix.model.UserPromotionCoupon

data class UserPromotion(
    val promoCode: String,
    val incentiveCouponId: String,
    val incentiveCouponImageUrl: String,
    val incentiveCouponTitle: String,
    val incentiveCouponExpiredAt: String,
    val incentiveCouponDescription: String,
    val promotionCouponId: String,
    val promotionCouponImageUrl: String,
    val promotionCouponTitle: String,
    val promotionCouponExpiredAt: String,
    val promotionCouponDescription: String,
    val incentiveDescription: String,
): Parcelable {
    /**
     * Groups the five incentiveCoupon fields into one UserPromotionCoupon. A new instance is built
     * on every access, and it plays no part in equals or in parceling.
     */
    val incentiveCoupon: UserPromotionCoupon
        get() = UserPromotionCoupon(
            id = this.incentiveCouponId,
            imageUrl = this.incentiveCouponImageUrl,
            title = this.incentiveCouponTitle,
            expiredAt = this.incentiveCouponExpiredAt,
            description = this.incentiveCouponDescription,
        )

    /**
     * Same grouping as incentiveCoupon, but built from the promotionCoupon fields.
     */
    val promotionCoupon: UserPromotionCoupon
        get() = UserPromotionCoupon(
            id = this.promotionCouponId,
            imageUrl = this.promotionCouponImageUrl,
            title = this.promotionCouponTitle,
            expiredAt = this.promotionCouponExpiredAt,
            description = this.promotionCouponDescription,
        )

    /**
     * 0 reports that the contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the constructor properties in declaration order and ignores the flags. Adding or
     * reordering a property needs the same change in createFromParcel, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(parcelOut: Parcel, parcelableFlags: Int) {
        parcelOut.writeString(promoCode)
        parcelOut.writeString(incentiveCouponId)
        parcelOut.writeString(incentiveCouponImageUrl)
        parcelOut.writeString(incentiveCouponTitle)
        parcelOut.writeString(incentiveCouponExpiredAt)
        parcelOut.writeString(incentiveCouponDescription)
        parcelOut.writeString(promotionCouponId)
        parcelOut.writeString(promotionCouponImageUrl)
        parcelOut.writeString(promotionCouponTitle)
        parcelOut.writeString(promotionCouponExpiredAt)
        parcelOut.writeString(promotionCouponDescription)
        parcelOut.writeString(incentiveDescription)
    }

    class Creator : Parcelable.Creator<UserPromotion> {
        override fun createFromParcel(parcelIn: Parcel): UserPromotion {
            // Reads the strings back in the order writeToParcel wrote them. The !! holds for
            // parcels written by this class, since every property is non-null.
            return UserPromotion(
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
            )
        }

        /**
         * Supplies an empty typed array of the requested size for the platform to fill when it
         * unparcels arrays.
         */
        override fun newArray(size: Int): Array<UserPromotion?> {
            return arrayOfNulls<UserPromotion>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPromotion> = Creator()

        /**
         * 動作確認用のmockデータを生成する
         */
        fun newMock(): UserPromotion {
            // trimIndent strips the shared leading indentation and the blank first and last lines
            // of each raw string. The two coupons differ only in their image URLs.
            return UserPromotion(
                promoCode = "L201",
                incentiveCouponId = "0",
                incentiveCouponImageUrl = "https://example.com/incentive_coupon.png",
                incentiveCouponTitle = "実店舗限定：お会計から10%OFF",
                incentiveCouponExpiredAt = "有効期限 受け取り後 60日間",
                incentiveCouponDescription = """
                    ・他クーポン、割引との併用はできません
                    ・１商品に対して１回限り有効
                    ・ご購入いただいた商品のうち、１点が対象
                    ・会計時にご提示ください
                """.trimIndent(),
                promotionCouponId = "0",
                promotionCouponImageUrl = "https://example.com/promotion_coupon.png",
                promotionCouponTitle = "実店舗限定：お会計から10%OFF",
                promotionCouponExpiredAt = "有効期限 受け取り後 60日間",
                promotionCouponDescription = """
                    ・他クーポン、割引との併用はできません
                    ・１商品に対して１回限り有効
                    ・ご購入いただいた商品のうち、１点が対象
                    ・会計時にご提示ください
                """.trimIndent(),
                incentiveDescription = """
                    ご友人ご紹介で、お得な特典を受けられます。
                    ※ご友人が会員登録→ご紹介プログラム特典をご利用後、Push通知でお知らせいたします。
                    ※既にアプリをご利用中しているご友人の場合は対象外です。
                    ※異なるご友人ご紹介の場合は、複数回有効になります。
                """.trimIndent(),
            )
        }
    }
}
