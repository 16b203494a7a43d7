/*
 * Holds one promotion coupon's fields, with the expiry kept as a raw string.
 */
package sc.stamp.briralix.model

data class UserPromotionCoupon(
    val id: String,
    val imageUrl: String,
    val title: String,
    val expiredAt: String,
    val description: String
)
