/*
 * Confirms the coupon on the server and shows it as loaded again, with the server's copy and a
 * count of 1 on success.
 */
package sc.stamp.briralix.template.ui.coupon

import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.template.ui.coupon.CouponDetailState.CouponUiState

suspend fun CouponDetailViewModel.dispatchConfirmCoroutine(
    userCoupon: UserCoupon,
    remainingDispatchAttemptCount: Int
) {
    val result = userCouponRepository.confirmUserCoupon(userCoupon.id)
    if (result.isSuccess) {
        uiStateFlow.value =
            CouponUiState.CouponLoadedState(result.getOrThrow().data.attributes, 1)
    }
    // On failure the old coupon is kept and the count drops by one, so 3 attempts left becomes 2.
    result.exceptionOrNull()?.let { throwable ->
        uiStateFlow.value =
            CouponUiState.CouponLoadedState(userCoupon, remainingDispatchAttemptCount - 1)
    }
}
