package app.pointcard

import android.content.Context
import app.ui.compose.ErrorMessageFormatter
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data

sealed class UiState {
    /**
     * LoadingState can carry data, but currentData never exposes it, so a loading screen shows no
     * card.
     */
    abstract val data: Data<PointCard>?

    // Only ready, loaded and error states expose their card data.
    val currentData: Data<PointCard>?
        get() = when (this) {
            is ReadyState -> data
            is LoadedState -> data
            is ErrorState -> data
            else -> null
        }

    class LoadingState(
        override val data: Data<PointCard>? = null
    ) : UiState()

    class LoadedState(
        override val data: Data<PointCard>?
    ) : UiState()

    /**
     * Unlike the other states, ReadyState always has card data.
     */
    class ReadyState(
        override val data: Data<PointCard>
    ) : UiState()

    abstract class ErrorState(
        val errorData: ErrorData?,
        val throwable: Throwable?
    ) : UiState() {
        init {
            // At least one source is needed because resolveErrorData falls back on them in
            // turn; with both null there would be nothing to show.
            require(errorData != null || throwable != null) { "errorData and throwable are null" }
        }

        /**
         * Order of preference: explicit errorData, then the errorData carried by an
         * BriralixApiException, then a message formatted from the throwable. Always returns a
         * value because the init check guarantees one source exists.
         */
        fun resolveErrorData(context: Context): ErrorData =
            this.errorData
                ?: (this.throwable as? BriralixApiException)?.errorData
                ?: ErrorData(
                    null,
                    this.throwable?.let { ErrorMessageFormatter.format(it, context) },
                    null,
                    null,
                )
    }

    /**
     * The card data is kept alongside the error so the screen can stay visible under the error
     * dialog instead of being replaced.
     */
    class ErrorDataState(
        override val data: Data<PointCard>,
        throwable: Throwable?
    ) : ErrorState(null, throwable)

    /**
     * Carries no card data, so ContentForState shows the error screen rather than the card
     * content.
     */
    class AuthRequiredState(
        throwable: Throwable? = null
    ) : ErrorState(if (throwable == null) ErrorData.EMPTY else null, throwable) {
        /**
         * With no throwable, ErrorData.EMPTY is passed up so the init check still holds.
         */
        override val data: Data<PointCard>? = null
    }
}
