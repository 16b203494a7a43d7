/*
 * Forwards a coupon id and an optional coupon to the detail view model's updateCouponState, as a
 * two-argument callback.
 */
package sc.stamp.briralix.template.ui.coupon

import sc.stamp.briralix.data.UserCoupon

class CouponActionRef(
    private val viewModel: CouponDetailViewModel,
) : (String, UserCoupon?) -> Unit {

    override fun invoke(couponId: String, coupon: UserCoupon?) {
        viewModel.updateCouponState(couponId, coupon)
    }
}
