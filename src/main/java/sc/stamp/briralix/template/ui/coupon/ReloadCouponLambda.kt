/*
 * Reloads the coupon currently on screen by passing the state holder's couponId and coupon to
 * updateCouponState.
 */
package sc.stamp.briralix.template.ui.coupon

import androidx.compose.runtime.State
import sc.stamp.briralix.template.ui.coupon.CouponDetailState.CouponUiState

class ReloadCouponLambda(
    private val fragment: CouponDetailFragment,
    private val stateHolder: State<CouponUiState>,
) : () -> Unit {
    override fun invoke() {
        // Both values are read from the holder at call time.
        fragment.viewModelOf().updateCouponState(stateHolder.value.couponId, stateHolder.value.coupon)
    }
}
