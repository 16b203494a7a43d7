/*
 * Sets the view model's state to Loading, starts a point card fetch that ends in Loaded, then
 * calls onDone.
 */
package app.ui.compose

import androidx.lifecycle.viewModelScope
import app.ui.compose.ErrorUiState
import kotlinx.coroutines.launch

internal class ResetAndLaunchLambda(
    private val viewModel: ErrorViewModel,
    private val onDone: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        viewModel._state.value = ErrorUiState.Loading
        viewModel.viewModelScope.launch {
            val pointCard = viewModel.pointCardRepository.getPointCard()
            viewModel._state.value = ErrorUiState.Loaded(pointCard)
        }
        // Runs right after launch and before the fetch finishes; if getPointCard throws, the state
        // stays Loading.
        onDone()
    }
}
