package sc.stamp.briralix.template.ui.account

/**
 * Each state carries the entered fields so the form can be rebuilt with them; only Error adds
 * the throwable to report.
 */
sealed class AccountUiState {
    abstract val email: String
    abstract val password: String
    abstract val promotionCode: String

    data class Loaded(
        override val email: String,
        override val password: String,
        override val promotionCode: String
    ) : AccountUiState()

    data class Loading(
        override val email: String,
        override val password: String,
        override val promotionCode: String
    ) : AccountUiState()

    data class Succeed(
        override val email: String,
        override val password: String,
        override val promotionCode: String
    ) : AccountUiState()

    data class Completed(
        override val email: String,
        override val password: String,
        override val promotionCode: String
    ) : AccountUiState()

    data class Error(
        override val email: String,
        override val password: String,
        override val promotionCode: String,
        val throwable: Throwable
    ) : AccountUiState()
}
