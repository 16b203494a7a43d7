package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Sets the loading state before launching the login request, so the form shows loading first.
 */
class LoginCredentialsHandler(private val viewModel: LoginViewModel) : (String, String, String) -> Unit {
    override fun invoke(email: String, password: String, promotionCode: String) {
        // Set before launch, so Loading is already in place however late the coroutine starts.
        viewModel.mutableUiState.value = AccountUiState.Loading(email, password, promotionCode)
        viewModel.viewModelScope.launch(block = DispatchLoginRequestContinuation(email, password, promotionCode, viewModel))
    }
}
