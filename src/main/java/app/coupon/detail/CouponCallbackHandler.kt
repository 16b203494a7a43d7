/*
 * Three empty callbacks, each taking a UserCoupon and doing nothing with it.
 */
package app.coupon.detail

import sc.stamp.briralix.data.UserCoupon

val CouponCallbackHandler: (UserCoupon) -> Unit = {}



val CouponCallbackHandler_1: (UserCoupon) -> Unit = {}



val CouponCallbackHandler_2: (UserCoupon) -> Unit = {}
