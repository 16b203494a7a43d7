/*
 * Returns a coupon's id; the coupon row setup passes it, with the coupon list, to F.I_2.
 */
package app.navigation.action

import sc.stamp.briralix.data.UserCoupon

internal object CouponIdGetter : (UserCoupon) -> Any {
  override fun invoke(coupon: UserCoupon) = coupon.id
}
