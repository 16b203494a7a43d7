/*
 * Wraps a ProfileSubmitHandler as a profile callback that hands every selected profile straight to
 * it.
 */
package sc.stamp.briralix.template.ui.account

class ItemSelectRelay(private val handler: ProfileSubmitHandler) :
    (RegistrationUiState.Profile) -> Unit {
    override fun invoke(profile: RegistrationUiState.Profile) = handler(profile)
}
