/*
 * Holds a screen with its enabled flag, back, login and register callbacks and a modifier, and on
 * composable invocation renders that screen's legal text with them; it carries no UI state.
 */
package app.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class AccountScreenInvoker(
    private val screen: AuthScreens,
    private val enabled: Boolean,
    private val onBack: () -> Unit,
    private val onLogin: () -> Unit,
    private val onRegister: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int
) {
    @Composable
    operator fun invoke() {
        screen.showLegalText(
            enabled = enabled,
            onBack = onBack,
            onLogin = onLogin,
            onRegister = onRegister,
            modifier = modifier
        )
    }
}
