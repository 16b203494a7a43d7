/*
 * Runs one login attempt as a suspend block. It builds email credentials, calls loginTemplate with
 * an optional promotion code and writes the outcome into LoginViewModel. On success it stores the
 * user and clears the settings store before emitting Succeed. On failure it logs the error and
 * emits Error. Both states carry the three entered values.
 */
package sc.stamp.briralix.template.ui.account

import app.briralix.Briralix
import kotlinx.coroutines.CoroutineScope
import sc.stamp.briralix.data.parameter.LoginUserParameters
import timber.log.Timber

class DispatchLoginRequestContinuation(
    private val email: String,
    private val password: String,
    private val passwordInput: String,
    private val viewModel: LoginViewModel,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val loginEmail = LoginUserParameters.Data.Email(
            email = email,
            password = password
        )
        // An empty input is sent as null: "" gives null and "X1" stays "X1".
        val promotionCode = passwordInput.ifEmpty { null }

        val result = viewModel.userRepository.loginTemplate(
            loginEmail,
            promotionCode
        )
        result.onSuccess {
            // This is set before Succeed is emitted, so observers reacting to Succeed already find
            // the user.
            viewModel.user = it.data.attributes
            Briralix.instance.clearSettingsStore()
            viewModel.mutableUiState.value =
                AccountUiState.Succeed(email, password, passwordInput)
        }.onFailure { throwable ->
            Timber.i(throwable)
            // The throwable is kept in the state so the UI can show it.
            viewModel.mutableUiState.value =
                AccountUiState.Error(email, password, passwordInput, throwable)
        }
    }
}
