/*
 * Callable bound to the view model that replaces the state with Completed, carrying over the
 * current state's promotionCode; PromoCodeSuccessCollector then pops the screen.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package sc.stamp.briralix.template.ui.others

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetUiStateCompletedFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val viewModel = receiver as PromoCodeInputViewModel
        viewModel.uiState.value =
            PromotionState.Completed(viewModel.uiStateFlow.value.promotionCode)
    }
}
