/*
 * Callable bound to the view model that returns the state to Loaded. It keeps the current state's
 * promotionCode and reads referralUrl from the repository again.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package sc.stamp.briralix.template.ui.others

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ResetUiStateFunction(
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
            PromotionState.Loaded(
                viewModel.uiStateFlow.value.promotionCode,
                viewModel.templateAppMetaRepository.referralUrl
            )
    }
}
