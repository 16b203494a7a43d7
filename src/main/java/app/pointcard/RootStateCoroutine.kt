/*
 * Starts viewModel.load() only while the UI state is still LoadingState; otherwise it does
 * nothing.
 */
package app.pointcard

import androidx.compose.runtime.MutableState

suspend fun rootStateCoroutine(
    viewModel: BarcodeCardViewModel,
    uiState: MutableState<UiState>
) {
    if (uiState.value is UiState.LoadingState) {
        viewModel.load()
    }
}
