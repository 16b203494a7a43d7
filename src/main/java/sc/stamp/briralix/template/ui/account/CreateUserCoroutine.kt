package sc.stamp.briralix.template.ui.account

import app.briralix.Briralix
import sc.stamp.briralix.data.User

class CreateUserCoroutine(
    private val viewModel: SocialPlusProfileRegisterViewModel,
    private val registerData: RegistrationUiState.Profile,
    private val userType: Int,
    private val password: String,
    private val onSuccess: ((User) -> Unit)?
) {
    suspend operator fun invoke() {
        // Moves to Success with no user before the network call, so the screen leaves the form
        // while creation is in flight.
        viewModel.getMutableState().value = RegistrationUiState.Success(user = null, profile = registerData)
        val result = viewModel.getSocialPlusRepository().createUser(
            userType,
            registerData.email.orEmpty(),
            password,
            Briralix.getInstance().uuid
        )
        // Success and failure are checked separately; a Result is only ever one of them, so
        // exactly one branch applies.
        if (result.isSuccess) {
            val user = result.getOrThrow().data.attributes
            viewModel.getMutableState().value =
                RegistrationUiState.Form(user = user, profile = registerData)
            // Runs after the Form state is set, so the callback sees the new user already stored.
            onSuccess?.invoke(user)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            viewModel.getMutableState().value = RegistrationUiState.Failure(
                user = viewModel.getMutableState().value.user,
                profile = registerData,
                throwable = error
            )
        }
    }
}
