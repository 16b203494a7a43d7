package sc.stamp.briralix.template.ui.account

/**
 * Profile callback that ignores its argument, for callers needing no handling.
 */
object UnitConsumerLambda : (RegistrationScreen.UiState.Profile) -> Unit {

    override fun invoke(profile: RegistrationScreen.UiState.Profile) {}
}
