/*
 * Acts as a scaffold's body. Given the scaffold's inner padding, it reads the current UI state
 * from a shared mutable state and renders the auth content with the captured flag and callbacks.
 */
package app.account.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class ScaffoldContentLambda2(
    private val enabled: Boolean,
    private val onBack: () -> Unit,
    private val onLogin: () -> Unit,
    private val onRegister: () -> Unit,
    private val onForgot: () -> Unit,
    private val onSkip: () -> Unit,
    private val onClose: () -> Unit,
    private val modifier: Modifier,
    private val uiState: MutableState<AuthScreens.UiState>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading value inside the composable subscribes this body to the holder, so a later write
        // to it makes the body recompose with the new state.
        val state = uiState.value
        // The scaffold padding is chained onto the caller's modifier rather than replacing it, so
        // the caller's own modifiers still apply.
        AuthScreens.showContent(
            uiState = state,
            enabled = enabled,
            onBack = onBack,
            onLogin = onLogin,
            onRegister = onRegister,
            onForgot = onForgot,
            onSkip = onSkip,
            onClose = onClose,
            modifier = modifier.padding(padding)
        )
    }
}
