package sc.stamp.briralix.template.ui.account

/**
 * Closes the error dialog by returning to the form, keeping the user and the entered profile.
 */
class SubmitProfileAction(private val viewModel: CreateVeldeNorAccountViewModel) : () -> Unit {
    override fun invoke() {
        val state = viewModel._uiState.value
        // Any state, Failure included, becomes Form. The error is dropped, and the user and
        // profile are kept.
        viewModel._uiState.value = RegistrationUiState.Form(user = state.user, profile = state.profile)
    }
}
