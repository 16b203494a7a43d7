/*
 * Two no-op callbacks that accept a UserCoupon and ignore it.
 */
package app.coupon.detail

import sc.stamp.briralix.data.UserCoupon

val CouponActionHandler: (UserCoupon) -> Unit = {}



val CouponActionHandler_1: (UserCoupon) -> Unit = {}
