/*
 * A single shared callback that takes a UserCoupon and does nothing.
 */
package app.coupon.detail

import sc.stamp.briralix.data.UserCoupon

val UserCouponNoOpHandler: (UserCoupon) -> Unit = {}
