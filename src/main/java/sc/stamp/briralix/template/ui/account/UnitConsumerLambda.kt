/*
 * A singleton callback that accepts a Profile and ignores it entirely.
 */
package sc.stamp.briralix.template.ui.account

object UnitConsumerLambda : (RegistrationUiState.Profile) -> Unit {

    override fun invoke(profile: RegistrationUiState.Profile) {}
}
