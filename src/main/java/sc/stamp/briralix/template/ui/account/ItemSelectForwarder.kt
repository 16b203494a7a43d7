package sc.stamp.briralix.template.ui.account

/**
 * Passes each selected profile unchanged to the submit handler, so selection and submission behave
 * exactly alike.
 */
class ItemSelectForwarder(private val handler: ProfileSubmitHandler) :
    (RegistrationScreen.UiState.Profile) -> Unit {
    override fun invoke(profile: RegistrationScreen.UiState.Profile) = handler(profile)
}
