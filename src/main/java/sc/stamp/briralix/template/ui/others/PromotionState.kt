/*
 * The promotion-code prompt's states, each keeping the entered code so it survives every
 * transition.
 */
package sc.stamp.briralix.template.ui.others

sealed class PromotionState {
    abstract val promotionCode: String

    class Completed(override val promotionCode: String) : PromotionState()
    /**
     * The referral URL is not read by ShowUiState.
     */
    class Loaded(override val promotionCode: String, val referralUrl: String?) : PromotionState()
    class Applying(override val promotionCode: String) : PromotionState()
    class Succeeded(override val promotionCode: String) : PromotionState()
    /**
     * The error is nullable, so a failure can carry no cause.
     */
    class Failed(override val promotionCode: String, val error: Throwable?) : PromotionState()
}
