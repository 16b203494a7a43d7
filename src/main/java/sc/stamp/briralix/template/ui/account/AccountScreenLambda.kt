package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs the screen content when its recompose scope is invalidated.
class AccountScreenLambda(
    private val registrationScreen: RegistrationScreen,
    private val accountState: RegistrationUiState,
    private val onAccept: ProfileSubmitHandler,
    private val onCancel: SubmitProfileAction,
    private val modifier: Modifier,
    private val changedFlags: Int,
) : (Composer, Int) -> kotlin.Unit {
    /**
     * Ignores the incoming changed flags and reuses the captured ones. Setting bit 1 forces the
     * content to recompose instead of being skipped as unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        registrationScreen.content(
            accountState,
            onAccept,
            onCancel,
            modifier,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
