/*
 * A profile callback that accepts any profile and discards it.
 */
package sc.stamp.briralix.template.ui.account

object LoginItemIgnorer : (RegistrationUiState.Profile) -> Unit { override fun invoke(profile: RegistrationUiState.Profile) {} }
