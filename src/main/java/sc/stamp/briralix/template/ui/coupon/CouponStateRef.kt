/*
 * Puts the detail screen back into the loaded state with retryCount 1. CouponDetailStateCollector
 * treats that as a cue to mark an unread coupon as read.
 */
package sc.stamp.briralix.template.ui.coupon

import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.template.ui.coupon.CouponDetailState.CouponUiState

class CouponStateRef(
    private val viewModel: CouponDetailViewModel,
) : (UserCoupon) -> Unit {
    override fun invoke(coupon: UserCoupon) {
        viewModel.uiState.value = CouponUiState.CouponLoadedState(coupon, 1)
    }
}
