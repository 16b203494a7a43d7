/*
 * Fetches one user coupon again by id and publishes the result to uiState.
 */
package sc.stamp.briralix.template.ui.coupon

import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.template.ui.coupon.CouponDetailState.CouponUiState

internal suspend fun CouponDetailViewModel.reloadUserCoupon(
    initUserCoupon: UserCoupon,
) {
    // A Result is either a success or a failure, so exactly one branch below sets uiState. A
    // failure keeps initUserCoupon so the error state still carries coupon data.
    userCouponRepository.getUserCoupon(initUserCoupon.id).run {
        if (isSuccess)
            uiState.value = CouponUiState.CouponLoadedState(
                userCoupon = getOrThrow().data.attributes,
                1,
            )
        exceptionOrNull()?.let { e ->
            uiState.value = CouponUiState.CouponReadErrorState(initUserCoupon, e)
        }
    }
}
