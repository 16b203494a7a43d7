/*
 * Carries an optional passcode for consuming a user coupon.
 */
package sc.stamp.briralix.data.parameter

data class ConsumeUserCouponParameters(
    val passcode: String?
)
