/*
 * Sends the use request for this coupon and store, then replaces the view model's state with the
 * consumed outcome on success.
 */
package sc.stamp.briralix.template.ui.coupon

import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.template.ui.coupon.CouponDetailState.CouponUiState

suspend fun CouponDetailViewModel.consumeCouponCoroutine(
    userCoupon: UserCoupon,
    storeId: String
) {
    val result = userCouponRepository.consumeUserCoupon(userCoupon.id, storeId)
    if (result.isSuccess) {
        uiStateFlow.value = CouponUiState.CouponConsumedState(result.getOrThrow().data.attributes)
    }
    // On failure the error state keeps the coupon passed in, since no server data came back.
    result.exceptionOrNull()?.let {
        uiStateFlow.value = CouponUiState.CouponConsumeErrorState(userCoupon, it)
    }
}
