/*
 * When invoked, returns the reset form to editing, keeping the email read from its current state.
 */
package sc.stamp.briralix.template.ui.account

internal class ResendResetEmail(private val fragment: ResetPasswordFragment) : () -> Unit {
    override fun invoke() {
        val viewModel =
            fragment.viewModel.value
        val email = (viewModel.state.value as AccountFormState)
            .email
        viewModel.uiState.value = AccountFormState.Editing(email)
    }
}
