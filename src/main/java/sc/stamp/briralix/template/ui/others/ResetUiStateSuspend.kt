/*
 * Sets the shared UI state back to Initial from any current value.
 */
package sc.stamp.briralix.template.ui.others

import kotlinx.coroutines.CoroutineScope
import sc.stamp.briralix.template.ui.others.LoyaltyCardComposables.CardUiState

internal class ResetUiStateSuspend(
    private val viewModel: OthersViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Rereads the value on each pass; a concurrent write only forces another try, and the loop
        // ends once Initial is stored.
        do {
            val currentUiState = viewModel.mutableUiState
            val expect = currentUiState.value
        } while (!currentUiState.compareAndSet(expect, CardUiState.Initial))
    }
}
