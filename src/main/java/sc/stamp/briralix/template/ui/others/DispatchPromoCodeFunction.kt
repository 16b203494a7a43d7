/*
 * Callable bound to the view model that first marks the state Applying for the code, then launches
 * the apply coroutine in the view model's scope, so the form shows Applying before any result
 * arrives.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package sc.stamp.briralix.template.ui.others

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

internal class DispatchPromoCodeFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (String) -> Unit {
    override fun invoke(promoCode: String) {
        val viewModel = receiver as PromoCodeInputViewModel
        viewModel.uiState.value = PromotionState.Applying(promoCode)
        viewModel.viewModelScope.launch(block = DispatchPromoCodeCoroutine(viewModel, promoCode, null))
    }
}
