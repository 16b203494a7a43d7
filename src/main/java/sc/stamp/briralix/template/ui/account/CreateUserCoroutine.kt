/*
 * Runs one account creation for a registration profile. It first publishes Success with no user,
 * then calls createUser with the user type, the email, the password and the auth uuid; a missing
 * email or uuid is sent as an empty string. A returned user is published as Form and passed to
 * onSuccess.
 */
package sc.stamp.briralix.template.ui.account

import app.briralix.Briralix
import sc.stamp.briralix.data.User

class CreateUserCoroutine(
    private val viewModel: CreateVeldeNorAccountViewModel,
    private val registerData: RegistrationUiState.Profile,
    private val userType: Int,
    private val password: String,
    private val onSuccess: ((User) -> Unit)?
) {
    suspend operator fun invoke() {
        viewModel._uiState.value = RegistrationUiState.Success(user = null, profile = registerData)
        val result = viewModel.socialPlusRepository.createUser(
            userType,
            registerData.email.orEmpty(),
            password,
            Briralix.authRepository.uuid.orEmpty()
        )
        if (result.isSuccess) {
            val user = result.getOrThrow().data.attributes
            viewModel._uiState.value =
                RegistrationUiState.Form(user = user, profile = registerData)
            onSuccess?.invoke(user)
        }
        // On failure, the user from the current state is carried into Failure along with the
        // profile.
        val error = result.exceptionOrNull()
        if (error != null) {
            viewModel._uiState.value = RegistrationUiState.Failure(
                user = viewModel._uiState.value.user,
                profile = registerData,
                throwable = error
            )
        }
    }
}
