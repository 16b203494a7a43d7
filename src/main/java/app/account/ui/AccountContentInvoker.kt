/*
 * Captures a screen, its UI state, an enabled flag, six navigation callbacks and a modifier so a
 * later composable call can render that screen's content. Invoking it forwards each captured value
 * unchanged to showContent.
 */
package app.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class AccountContentInvoker(
    private val screen: AuthScreens,
    private val uiState: AuthScreens.UiState,
    private val enabled: Boolean,
    private val onBack: () -> Unit,
    private val onLogin: () -> Unit,
    private val onRegister: () -> Unit,
    private val onForgot: () -> Unit,
    private val onSkip: () -> Unit,
    private val onClose: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by name, so reordering showContent's parameters does not change
        // which callback lands where.
        screen.showContent(
            uiState = uiState,
            enabled = enabled,
            onBack = onBack,
            onLogin = onLogin,
            onRegister = onRegister,
            onForgot = onForgot,
            onSkip = onSkip,
            onClose = onClose,
            modifier = modifier
        )
    }
}
