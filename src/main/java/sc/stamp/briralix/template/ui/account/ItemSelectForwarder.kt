/*
 * Adapts a ProfileSubmitHandler into a plain profile callback, passing each profile through
 * unchanged.
 */
package sc.stamp.briralix.template.ui.account

class ItemSelectForwarder(private val handler: ProfileSubmitHandler) :
    (RegistrationUiState.Profile) -> Unit {
    override fun invoke(profile: RegistrationUiState.Profile) = handler(profile)
}
