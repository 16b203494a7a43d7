package sc.stamp.briralix.template.ui.account

import android.content.Context
import util.toErrorMessage
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.User

/**
 * Every state exposes user, message and isSaving so Render can pass them to Content without
 * extra casts.
 */
sealed class AccountScreen3UiState {
    abstract val isSaving: Boolean

    abstract val user: User?

    abstract val message: String?

    /**
     * 基本情報がまだ取得できていない {user}
     */
    class LoadingState2(
        private val saving: Boolean,
    ) : AccountScreen3UiState() {
        override val user: User? = null

        override val message: String? = null

        override val isSaving: Boolean get() = saving
    }

    class ContentState(
        override val user: User,
        override val message: String?,
        private val saving: Boolean,
    ) : AccountScreen3UiState() {
        override val isSaving: Boolean get() = saving
    }

    class EditingState(
        override val user: User,
        override val message: String?,
        private val saving: Boolean,
    ) : AccountScreen3UiState() {
        override val isSaving: Boolean get() = saving
    }

    class SavedState(
        override val user: User,
        private val saving: Boolean,
    ) : AccountScreen3UiState() {
        /**
         * A saved state always carries an empty message rather than null.
         */
        override val message: String = ""

        override val isSaving: Boolean get() = saving
    }

    /**
     * 投げられた [Throwable] をもとにユーザー情報取得などからエラーが発生 (再試行で復帰可能)
     */
    class ThrowableState(
        throwable: Throwable?,
        private val recoverable: Boolean,
    ) : ErrorState(
        user = null,
        message = null,
        errorData = null,
        throwable = throwable,
    ) {
        override val isSaving: Boolean get() = recoverable
    }

    /**
     * サーバから受け取ったエラーなどからエラーが発生 (復帰不可)
     */
    class UserErrorState(
        user: User,
        message: String?,
        private val saving: Boolean,
        errorData: ErrorData? = null,
        throwable: Throwable? = null,
    ) : ErrorState(
        user = user,
        message = message,
        errorData = errorData,
        throwable = throwable,
    ) {
        override val isSaving: Boolean get() = saving
    }

    /**
     * Shared base for error states. The dialog content is built from either errorData or
     * throwable.
     */
    abstract class ErrorState(
        override val user: User?,
        override val message: String?,
        val errorData: ErrorData?,
        val throwable: Throwable?,
    ) : AccountScreen3UiState() {
        /**
         * Building an error state with neither errorData nor throwable throws
         * IllegalArgumentException. ThrowableState accepts a nullable throwable, so passing
         * null there fails at construction.
         */
        init {
            require(errorData != null || throwable != null) {
                "errorData and throwable are null"
            }
        }

        /**
         * Lookup order: explicit errorData first, then the errorData carried by an
         * BriralixApiException, then a fallback whose only field is a detail built from the
         * throwable's message. The init check guarantees at least one of the first two sources
         * exists, so the fallback never has both sources missing.
         */
        fun resolveErrorData(context: Context): ErrorData {
            return errorData
                ?: (throwable as? BriralixApiException)?.errorData
                ?: ErrorData(
                    title = null,
                    detail = throwable?.toErrorMessage(context),
                    errorCode = null,
                    statusCode = null,
                )
        }
    }
}
