/*
 * Accepts a coupon or null, ignores it and always returns null.
 */
package app.navigation.action

import sc.stamp.briralix.data.UserCoupon

internal object NullCouponLambda : (UserCoupon?) -> Any? {
  override fun invoke(p1: UserCoupon?) = null
}
