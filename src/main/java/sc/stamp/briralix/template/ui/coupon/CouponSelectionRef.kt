/*
 * Moves the detail screen to a confirmation step when a coupon is chosen. Coupons with
 * needEnterPasscode go to the passcode confirmation state, and all others go to the plain consume
 * confirmation state.
 */
package sc.stamp.briralix.template.ui.coupon

import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.template.ui.coupon.CouponDetailState.CouponUiState

class CouponSelectionRef(
    private val viewModel: CouponDetailViewModel,
) : (UserCoupon) -> Unit {
    override fun invoke(coupon: UserCoupon) {
        if (coupon.needEnterPasscode) {
            viewModel.uiState.value =
                CouponUiState.ConfirmConsumingPasscodeState(coupon)
        } else {
            viewModel.uiState.value =
                CouponUiState.CouponConsumeConfirmState(coupon)
        }
    }
}
