/*
 * When invoked, puts the reset form into idle with the email from its current state, before the
 * fragment call.
 */
package sc.stamp.briralix.template.ui.account

import D.w

internal class ResetPasswordClick(private val fragment: ResetPasswordFragment) : () -> Unit {
    override fun invoke() {
        val viewModel =
            fragment.viewModel.value
        // Throws a ClassCastException when the state isn't an AccountFormState.
        val previousState = (viewModel.state.value as
                AccountFormState)
            .email
        viewModel.uiState.value = AccountFormState.Idle(previousState)
        fragment.w().r()
    }
}
