package sc.stamp.briralix.template.ui.account

/**
 * Ignores profile selection on the login screen.
 */
object LoginItemIgnorer : (RegistrationScreen.UiState.Profile) -> Unit { override fun invoke(profile: RegistrationScreen.UiState.Profile) {} }
