/*
 * Each coupon status constant carries the lowercase string that toString returns in place of the
 * enum name.
 */
package sc.stamp.briralix.data.type

/**
 * クーポンステータスを分類するためのクラス。
 */
enum class UserCouponStatus(private val value: String) {
    AVAILABLE("available"),
    USED_OR_EXPIRED("used_or_expired");

    override fun toString(): String = value
}
