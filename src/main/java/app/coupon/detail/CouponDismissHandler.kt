/*
 * Two no-op callbacks that take a UserCoupon and ignore it.
 */
package app.coupon.detail

import sc.stamp.briralix.data.UserCoupon

val CouponDismissHandler: (UserCoupon) -> Unit = {}



val CouponDismissHandler_0: (UserCoupon) -> Unit = {}
