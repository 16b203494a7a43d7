/*
 * UserCoupon holds one user's coupon: display text, a passcode flag, lifecycle timestamps and an
 * optional external store type. Its status getters compare each timestamp with the current time on
 * every read, so the same object can change status as time passes. It implements Parcelable by
 * hand: writeToParcel and Creator.createFromParcel must read and write the fields in the same
 * order. newMock builds a sample coupon for a chosen external type.
 */
package sc.stamp.briralix.data

import app.support.setDateTime

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

/**
 * A lifecycle timestamp counts only when it is strictly before now, so a null or future
 * activatedAt, usedAt, expiredAt or revokedAt leaves that status false.
 */
data class UserCoupon(
    val id: String,
    val title: String,
    val imageUrl: String,
    val code: String,
    val description: String,
    val confirmCode: Boolean,
    val activatedAt: Date?,
    val usedAt: Date?,
    val expiredAt: Date?,
    val revokedAt: Date?,
    val confirmedAt: Date?,
    val shopifyShareableLink: String?,
    val externalCouponType: ExternalCouponType?,
) : Parcelable {
    val needEnterPasscode: Boolean
        get() = this.confirmCode

    /**
     * A null, empty or whitespace-only link counts as unavailable.
     */
    val isShopifyShareableLinkAvailable: Boolean
        get() = !this.shopifyShareableLink.isNullOrBlank()

    /**
     * クーポンが利用可能か否か
     */
    val isUsable: Boolean
        get() = isActivated && !isUsed && !isExpired && !isRevoked

    val isNotUsable: Boolean
        get() = !this.isUsable

    /**
     * クーポンが発行されているか否か
     */
    val isActivated: Boolean
        get() = this.activatedAt?.before(Date()) ?: false

    /**
     * クーポンが使用されたか否か
     */
    val isUsed: Boolean
        get() = this.usedAt?.before(Date()) ?: false

    /**
     * クーポンが有効期限を過ぎたか否か
     */
    val isExpired: Boolean
        get() = this.expiredAt?.before(Date()) ?: false

    /**
     * クーポンが取り消されたか否か
     */
    val isRevoked: Boolean
        get() = this.revokedAt?.before(Date()) ?: false

    /**
     * Unlike the other timestamps, any non-null confirmedAt marks the coupon as read, even one set
     * in the future.
     */
    val isUnread: Boolean
        get() = this.confirmedAt == null

    val isShopifyCoupon: Boolean
        get() = externalCouponType == ExternalCouponType.SHOPIFY

    /**
     * True for either external type, so false only when externalCouponType is null.
     */
    val isEcCoupon: Boolean
        get() = isShopifyCoupon || isVeldeNorCoupon

    val isVeldeNorCoupon: Boolean
        get() = externalCouponType == ExternalCouponType.STORES_EC

    enum class ExternalCouponType(
        val value: String
    ) {
        @SerializedName("shopify")
        SHOPIFY("shopify"),
        @SerializedName("stores_ec")
        STORES_EC("stores_ec");
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.title)
        out.writeString(this.imageUrl)
        out.writeString(this.code)
        out.writeString(this.description)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (this.confirmCode) 1 else 0)
        // Each Date is written through writeSerializable, which also accepts null, and is read
        // back with a nullable cast.
        out.writeSerializable(this.activatedAt)
        out.writeSerializable(this.usedAt)
        out.writeSerializable(this.expiredAt)
        out.writeSerializable(this.revokedAt)
        out.writeSerializable(this.confirmedAt)
        out.writeString(this.shopifyShareableLink)
        // A 0 or 1 flag goes before the constant name so the reader knows whether a name follows;
        // the name is restored with valueOf.
        if (this.externalCouponType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.externalCouponType.name)
        }
    }

    class Creator : android.os.Parcelable.Creator<UserCoupon> {
        override fun createFromParcel(parcel: Parcel): UserCoupon {
            // The reads must match the order used in writeToParcel. The first five strings are
            // force-unwrapped because the constructor needs them non-null.
            return UserCoupon(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                code = parcel.readString()!!,
                description = parcel.readString()!!,
                confirmCode = parcel.readInt() != 0,
                activatedAt = parcel.readSerializable() as Date?,
                usedAt = parcel.readSerializable() as Date?,
                expiredAt = parcel.readSerializable() as Date?,
                revokedAt = parcel.readSerializable() as Date?,
                confirmedAt = parcel.readSerializable() as Date?,
                shopifyShareableLink = parcel.readString(),
                externalCouponType = if (parcel.readInt() == 0) null else ExternalCouponType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<UserCoupon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCoupon> = Creator()

        /**
         * With usedAt and revokedAt null, whether the sample coupon is usable depends only on
         * activatedAt and expiredAt relative to the current time.
         */
        fun newMock(type: ExternalCouponType? = null): UserCoupon {
            var coupon = UserCoupon(
                id = "1",
                title = "実店舗限定：お会計から10%OFF",
                imageUrl = "https://example.com/coupon.png",
                code = "L201",
                description = "・会計時にこの画面をご提示ください\n・他クーポン、割引との併用はできません\n・１商品に対して１回限り有効\n・ご購入いただいた商品のうち、１点が対象\n・会計時にご提示ください\n・他クーポン、割引との併用はできません\n・１商品に対して１回限り有効\n・ご購入いただいた商品のうち、１点が対象",
                confirmCode = false,
                activatedAt = Date().apply { setDateTime(year = 2023, month = 0, day = 1) },
                usedAt = null,
                expiredAt = Date().apply { setDateTime(year = 2099, month = 11, day = 31) },
                revokedAt = null,
                confirmedAt = null,
                shopifyShareableLink = null,
                externalCouponType = null
            )
            // A null type returns the base coupon. SHOPIFY also sets a link, so
            // isShopifyShareableLinkAvailable is true, while STORES_EC sets only the type.
            type?.let {
                coupon = when (it) {
                    ExternalCouponType.SHOPIFY -> {
                        coupon.copy(shopifyShareableLink = "https://example.com", externalCouponType = it)
                    }

                    ExternalCouponType.STORES_EC -> {
                        coupon.copy(externalCouponType = it)
                    }
                }
            }
            return coupon
        }
    }
}
