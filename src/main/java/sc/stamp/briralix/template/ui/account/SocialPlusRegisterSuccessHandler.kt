package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.State

/**
 * Tells the hosting activity that registration is complete once the profile of the new user has
 * been saved (UpdateProfileCoroutine leaves the state at Loading then).
 */
fun SocialPlusRegisterSuccessHandler(
    fragment: SocialPlusProfileRegisterFragment,
    state: State<RegistrationUiState>
) {
    // Loading is taken as the saved state here. An activity that doesn't implement the listener is
    // skipped without notice.
    if (state.value is RegistrationUiState.Loading) {
        (fragment.activity as? SocialPlusProfileRegisterFragment.OnProfileRegisteredListener)?.onProfileRegistered()
    }
}
