/*
 * Reacts to the coupon detail screen's current state by calling back into the fragment's view
 * model. On the init state it starts loading the coupon. On a loaded state it marks an unread
 * coupon as read. On a consumed state it requests a review, shows a snackbar and resets the state
 * to loaded. Every other state is left alone.
 */
package sc.stamp.briralix.template.ui.coupon

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.R
import sc.stamp.briralix.template.ui.coupon.CouponDetailState.CouponUiState

class CouponDetailStateCollector(
    private val fragment: CouponDetailFragment,
    private val stateFlow: State<CouponUiState>,
    private val scaffoldState: ScaffoldState,
) {
    /**
     * Only the four-argument constructor sets this; the primary constructor leaves it null.
     */
    private var scope: CoroutineScope? = null

    constructor(scope: CoroutineScope, fragment: CouponDetailFragment, stateFlow: State<CouponUiState>, scaffoldState: ScaffoldState) :
        this(fragment, stateFlow, scaffoldState) {
        this.scope = scope
    }

    /** Handles [uiState], the state value the screen was composed with. */
    operator fun invoke(uiState: CouponUiState) = collect(checkNotNull(scope))

    fun collect(scope: CoroutineScope) {
        // Branches on the holder's value at the moment of the call.
        when (val uiState = stateFlow.value) {
            is CouponUiState.CouponInitState ->
                fragment.viewModelOf().updateCouponState(uiState.couponId, null)

            is CouponUiState.CouponLoadingState -> {
                // Nothing to do.
            }

            is CouponUiState.CouponLoadedState -> {
                val coupon = uiState.coupon
                // A retryCount of 0 skips the call even for an unread coupon. CouponStateRef and
                // the consumed branch below both set retryCount to 1.
                if (coupon.isUnread && uiState.retryCount > 0) {
                    fragment.viewModelOf().markAsRead(coupon, uiState.retryCount)
                }
            }

            is CouponUiState.CouponConsumeConfirmState -> {
                // Nothing to do.
            }

            is CouponUiState.ConfirmConsumingPasscodeState -> {
                // Nothing to do
            }

            is CouponUiState.CouponConsumeRequestingState -> {
                // Nothing to do.
            }

            is CouponUiState.CouponConsumedState -> {
                // The review request and the snackbar run in separate coroutines, so neither waits
                // for the other; showSnackbar suspends until the Long snackbar is dismissed.
                scope.launch {
                    fragment.requestReview()
                }
                // The state reset after this does not wait for either coroutine. With retryCount
                // 1, the next collect on that loaded state calls markAsRead if the coupon is still
                // unread.
                scope.launch {
                    scaffoldState.snackbarHostState.showSnackbar(
                        fragment.getString(R.string.coupon_consumed),
                        duration = SnackbarDuration.Long
                    )
                }
                // State back to CouponLoad.
                fragment.viewModelOf().uiState.value = CouponUiState.CouponLoadedState(uiState.coupon, 1)
            }

            is CouponUiState.CouponConsumeErrorState -> {
                // Nothing to do.
            }

            is CouponUiState.CouponReadErrorState -> {
                // Nothing to do.
            }

            is CouponUiState.CouponReloadingState -> {
                // Nothing to do.
            }

            is CouponUiState.CouponReadRequestingState -> {
                // Nothing to do.
            }

            is CouponUiState.CouponMessageErrorState -> {
                // Nothing to do.
            }
        }
    }
}
