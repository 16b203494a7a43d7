/*
 * A no-argument callback that hands the given state's coupon id and coupon to the load function
 * each time it is invoked.
 */
package sc.stamp.briralix.template.ui.coupon

import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.template.ui.coupon.CouponDetailState.CouponUiState

class CouponClickAction(
    private val onLoadUserCoupon: (String, UserCoupon?) -> Unit,
    private val uiState: CouponUiState
) : () -> Unit {
    override fun invoke() {
        onLoadUserCoupon.invoke(
            uiState.couponId,
            uiState.userCoupon
        )
    }
}
