/*
 * Two empty callbacks that accept a UserCoupon and ignore it.
 */
package app.coupon.detail

import sc.stamp.briralix.data.UserCoupon

val CouponShareHandler: (UserCoupon) -> Unit = {}



val CouponShareHandler_1: (UserCoupon) -> Unit = {}
