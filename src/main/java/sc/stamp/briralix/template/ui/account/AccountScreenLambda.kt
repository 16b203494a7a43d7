/*
 * Keeps the registration screen, its state, both submit handlers and a modifier, and hands them
 * unchanged to the screen's content each time the object is invoked inside a composition.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-runs the screen content when its recompose scope is invalidated.
class AccountScreenLambda(
    private val registrationScreen: RegistrationScreen,
    private val accountState: RegistrationUiState,
    private val onAccept: ProfileSubmitHandler,
    private val onCancel: SubmitProfileAction,
    private val modifier: Modifier,
) {
    @Composable
    fun invoke() {
        // Passes the stored values in the same order every call.
        registrationScreen.content(
            accountState,
            onAccept,
            onCancel,
            modifier,
        )
    }
}
