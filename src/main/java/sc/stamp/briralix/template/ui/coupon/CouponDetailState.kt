package sc.stamp.briralix.template.ui.coupon

import android.content.Context
import app.ui.compose.ErrorMessageFormatter
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.UserCoupon

/**
 * Holds only the coupon screen's state type.
 */
object CouponDetailState {
    /**
     * クーポン画面の状態
     */
    sealed class CouponUiState {
        /**
         * Only CouponInitState, CouponLoadingState and CouponMessageErrorState can have no coupon;
         * every other state holds one and takes its id from it, so the id and the coupon cannot disagree.
         */
        abstract val userCoupon: UserCoupon?
        abstract val userCouponId: String?

        /** The id the state is about; every state the screen reloads or opens by has one. */
        val couponId: String get() = checkNotNull(userCouponId)

        /**
         * Open so states that always hold a coupon can narrow it to non-null, as the loaded and
         * consumed states do.
         */
        open val coupon: UserCoupon? get() = userCoupon

        /**
         * Init and Loading are built from the id alone; the coupon defaults to null until it has
         * been fetched.
         */
        data class CouponInitState(
            override val userCouponId: String,
            override val userCoupon: UserCoupon? = null
        ) : CouponUiState()

        data class CouponLoadingState(
            override val userCouponId: String,
            override val userCoupon: UserCoupon? = null
        ) : CouponUiState()

        data class CouponReadRequestingState(
            override val userCoupon: UserCoupon
        ) : CouponUiState() {
            /**
             * Taken from the coupon, so the id can never differ from the coupon's own.
             */
            override val userCouponId: String = userCoupon.id
        }

        data class CouponReloadingState(
            override val userCoupon: UserCoupon
        ) : CouponUiState() {
            override val userCouponId: String = userCoupon.id
        }

        /**
         * Retry count for the mark-as-read request is kept with the loaded card, so a reload can
         * carry the count forward instead of starting again.
         */
        data class CouponLoadedState(
            override val userCoupon: UserCoupon,
            val countOfRetryAttemptsToRequestCouponAsRead: Int
        ) : CouponUiState() {
            override val userCouponId: String = userCoupon.id
            /**
             * Narrowed to non-null, so code holding a loaded state needs no null check.
             */
            override val coupon: UserCoupon get() = userCoupon
            /**
             * Another name for the same count; both always return the same value.
             */
            val retryCount: Int get() = countOfRetryAttemptsToRequestCouponAsRead
        }

        data class CouponConsumeConfirmState(
            override val userCoupon: UserCoupon,
        ) : CouponUiState() {
            override val userCouponId: String = userCoupon.id
        }

        data class ConfirmConsumingPasscodeState(
            override val userCoupon: UserCoupon,
        ) : CouponUiState() {
            override val userCouponId: String = userCoupon.id
        }

        data class CouponConsumeRequestingState(
            override val userCoupon: UserCoupon
        ) : CouponUiState() {
            override val userCouponId: String = userCoupon.id
        }

        data class CouponConsumedState(
            override val userCoupon: UserCoupon
        ) : CouponUiState() {
            override val userCouponId: String = userCoupon.id
            override val coupon: UserCoupon get() = userCoupon
        }

        /**
         * Consume and read errors always have a coupon, so they can be drawn over the card; only
         * CouponMessageErrorState may lack one and uses the full-screen error instead.
         */
        class CouponConsumeErrorState(
            override val userCoupon: UserCoupon,
            cause: Throwable?,
        ) : ErrorState(userCoupon.id, userCoupon, null, cause)

        /**
         * The only state here that can lack both coupon and id. Calling couponId on one built with
         * a null id throws IllegalStateException.
         */
        class CouponMessageErrorState(
            userCouponId: String?,
            userCoupon: UserCoupon?,
            errorData: ErrorData?,
            cause: Throwable?
        ) : ErrorState(userCouponId, userCoupon, errorData, cause)

        /**
         * Read and consume errors pass null errorData, so their cause must be non-null or the
         * ErrorState check throws.
         */
        class CouponReadErrorState(
            override val userCoupon: UserCoupon,
            cause: Throwable?,
        ) : ErrorState(userCoupon.id, userCoupon, null, cause)

        /**
         * Sealed, so the three error classes above are the only kinds. The id is final, so
         * subclasses can't override it to differ from the id passed up.
         */
        sealed class ErrorState(
            final override val userCouponId: String?,
            override val userCoupon: UserCoupon?,
            val errorData: ErrorData?,
            val cause: Throwable?,
        ) : CouponUiState() {
            init {
                // Every error state must carry either display data or a cause; building one with
                // both null throws IllegalArgumentException at construction, so resolveErrorData
                // never has to invent a message from nothing.
                require(errorData != null || cause != null) { "errorData and throwable are null" }
            }

            /**
             * [errorData] が無い場合は、例外の内容から表示用の [ErrorData] を作る。
             */
            fun resolveErrorData(context: Context): ErrorData {
                // Resolution order is explicit errorData first, then the server-supplied ErrorData
                // inside an BriralixApiException, then a generic ErrorData whose detail comes from
                // the cause's message; the init check guarantees at least one of errorData or
                // cause exists.
                return errorData ?: (cause as? BriralixApiException)?.errorData
                ?: ErrorData(null, cause?.let { ErrorMessageFormatter.format(it, context) }, null, null)
            }
        }
    }
}
