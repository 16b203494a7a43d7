/*
 * Starts a login by publishing the entered values as a Loading state, then running the login
 * coroutine in the view model's scope.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoginRequestHandler(private val viewModel: VeldeNorAccountViewModel) : (String, String, String) -> Unit {
    override fun invoke(email: String, password: String, promotionCode: String) {
        viewModel.mutableUiState.value = AccountScreen.UiState.Loading(email, password, promotionCode)
        viewModel.viewModelScope.launch { veldeNorLoginCoroutine(email, password, promotionCode, viewModel) }
    }
}
