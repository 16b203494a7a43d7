/*
 * Two no-op callbacks; each takes a UserCoupon and does nothing.
 */
package app.coupon.detail

import sc.stamp.briralix.data.UserCoupon

val CouponViewHandler: (UserCoupon) -> Unit = {}



val CouponViewHandler_0: (UserCoupon) -> Unit = {}
