/*
 * Two empty callbacks; each accepts a UserCoupon and does nothing.
 */
package app.coupon.detail

import sc.stamp.briralix.data.UserCoupon

val CouponRedeemHandler: (UserCoupon) -> Unit = {}



val CouponRedeemHandler_1: (UserCoupon) -> Unit = {}
