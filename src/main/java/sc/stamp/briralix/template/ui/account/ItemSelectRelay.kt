package sc.stamp.briralix.template.ui.account

/**
 * Forwards the selected profile to the submit handler without changing it.
 */
class ItemSelectRelay(private val handler: ProfileSubmitHandler) :
    (RegistrationScreen.UiState.Profile) -> Unit {
    override fun invoke(profile: RegistrationScreen.UiState.Profile) = handler(profile)
}
