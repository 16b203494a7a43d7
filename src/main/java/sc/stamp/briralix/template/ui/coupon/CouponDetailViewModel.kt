package sc.stamp.briralix.template.ui.coupon

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.data.source.TemplateAppMetaRepository
import sc.stamp.briralix.data.source.UserCouponRepository
import sc.stamp.briralix.template.ui.coupon.CouponDetailState.CouponUiState
import app.coupon.detail.CouponDetailFragmentArgs

class CouponDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val userCouponRepository: UserCouponRepository,
    private val templateAppMetaRepository: TemplateAppMetaRepository
) : ViewModel() {
    /**
     * Navigation args are rebuilt from every key in the saved state handle, so they survive
     * process recreation.
     */
    private val argsHolder by NavArgsLazy(CouponDetailFragmentArgs::class) {
        bundleOf(*savedStateHandle.keys().map { it to savedStateHandle.get<Any?>(it) }.toTypedArray())
    }

    /**
     * Built lazily so the args are read on first access rather than in the constructor.
     */
    private val uiStateLazy =
        lazy {
            val coupon = argsHolder.userCoupon
            val uiState = when {
                // A coupon passed in through the arguments is shown at once, without a fetch;
                // otherwise a coupon id is required and a missing one throws.
                coupon != null -> CouponUiState.CouponLoadedState(coupon, 1)
                else -> CouponUiState.CouponInitState(checkNotNull(argsHolder.userCouponId) { "Unknown state" })
            }
            MutableStateFlow<CouponUiState>(uiState)
        }
    val uiStateFlow
        get() = uiStateLazy.value

    val uiState = uiStateFlow

    fun loadUserCoupon(userCouponId: String, userCoupon: UserCoupon?) {
        // With a coupon already at hand, the current data stays visible during the reload; without
        // one, a plain loading state is shown by id.
        if (userCoupon != null) {
            uiStateFlow.value = CouponUiState.CouponReloadingState(userCoupon)
            viewModelScope.launch {
                reloadUserCoupon(userCoupon)
            }
        } else {
            uiStateFlow.value =
                CouponUiState.CouponLoadingState(userCouponId)
            viewModelScope.launch {
                val resultCoupon = userCouponRepository.getUserCoupon(userCouponId)
                // Success and failure are checked separately; a Result is only ever one of them,
                // so exactly one state is set.
                if (resultCoupon.isSuccess) {
                    uiStateFlow.value =
                        CouponUiState.CouponLoadedState(resultCoupon.getOrThrow().data.attributes, 1)
                }
                resultCoupon.exceptionOrNull()?.let {
                    uiStateFlow.value = CouponUiState.CouponMessageErrorState(userCouponId, null, null, it)
                }
            }
        }

    }

    val enablePointDiscount = templateAppMetaRepository.enablePointDiscount

    /** Shows the coupon at hand again, or loads it by id when there is none. */
    fun updateCouponState(userCouponId: String, userCoupon: UserCoupon?) = loadUserCoupon(userCouponId, userCoupon)

    /** Marks an unread coupon read on the server, with the attempts left. */
    fun markAsRead(userCoupon: UserCoupon, remainingDispatchAttemptCount: Int) {
        uiStateFlow.value = CouponUiState.CouponReadRequestingState(userCoupon)
        viewModelScope.launch {
            dispatchConfirmCoroutine(userCoupon, remainingDispatchAttemptCount)
        }
    }

    /** Asks the user to confirm the use, or for the passcode when the coupon needs one. */
    fun consumeCouponWithoutUserApproval(userCoupon: UserCoupon) = CouponSelectionRef(this)(userCoupon)

    /** Uses the coupon on the server, with the passcode the user entered if it needs one. */
    fun consumeCoupon(userCoupon: UserCoupon, passcode: String?) {
        uiStateFlow.value = CouponUiState.CouponConsumeRequestingState(userCoupon)
        viewModelScope.launch {
            consumeCouponCoroutine(userCoupon, passcode.orEmpty())
        }
    }

    /** Back to the coupon's card, leaving a confirmation, passcode form or error. */
    fun setUiStateAsLoaded(userCoupon: UserCoupon) = CouponStateRef(this)(userCoupon)
}
