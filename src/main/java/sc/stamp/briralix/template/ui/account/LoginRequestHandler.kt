package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Sets the loading state before launching the login coroutine, so the UI shows loading first.
 */
private class LoginRequestHandler(private val viewModel: VeldeNorAccountViewModel) : (String, String, String) -> Unit {
    override fun invoke(email: String, password: String, googleIdToken: String) {
        viewModel._state.value = AccountScreen.UiState.LoadingState2(email, password, googleIdToken)
        // Runs in viewModelScope, so the login is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(block = VeldeNorLoginCoroutine(email, password, googleIdToken, viewModel))
    }
}
