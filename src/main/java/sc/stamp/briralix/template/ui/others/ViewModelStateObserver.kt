package sc.stamp.briralix.template.ui.others

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts the first load, then follows the badges once content is shown
suspend fun ViewModelStateObserver(
    lifecycleScope: CoroutineScope,
    uiState: State<LoyaltyCardComposables.CardUiState>,
    fragment: OthersFragment,
) {
    // Reacts only to the current state value, so it must run again whenever the state changes.
    when (uiState.value) {
        LoyaltyCardComposables.CardUiState.Initial -> {
            val viewModel = fragment.getViewModel()
            // Launched in the view model scope, so the load outlives the fragment view.
            viewModel.viewModelScope.launch {
                viewModel.load()
            }
        }
        is LoyaltyCardComposables.CardUiState.Content -> {
            // Badge collectors use the lifecycle scope and stop with it; each Content state starts
            // a new pair.
            lifecycleScope.launch {
                UnreadBadgeObserver(fragment)
            }
            lifecycleScope.launch {
                CartBadgeObserver(fragment)
            }
        }
        // No work while loading or after an error.
        LoyaltyCardComposables.CardUiState.Loading,
        is LoyaltyCardComposables.CardUiState.Error -> Unit
    }
}
