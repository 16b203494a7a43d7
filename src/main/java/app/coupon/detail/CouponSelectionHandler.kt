/*
 * Three no-op callbacks, each receiving a UserCoupon and returning immediately.
 */
package app.coupon.detail

import sc.stamp.briralix.data.UserCoupon

val CouponSelectionHandler: (UserCoupon) -> Unit = {}



val CouponSelectionHandler_0: (UserCoupon) -> Unit = {}



val CouponSelectionHandler_1: (UserCoupon) -> Unit = {}
