/*
 * Composable content that wraps the auth form's enabled flag, six callbacks, modifier and shared
 * UI state in a ShopsViewModel and hands it to v1_2.a.
 */
package app.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import G.v1_2

/**
 * Compose content lambda for ShopsViewModel (auth form rendering)
 */
internal class AuthFormContentLambda(
    private val enabled: Boolean,
    private val onBack: () -> Unit,
    private val onLogin: () -> Unit,
    private val onRegister: () -> Unit,
    private val onForgotPassword: () -> Unit,
    private val onTerms: () -> Unit,
    private val onPrivacy: () -> Unit,
    private val modifier: Modifier,
    private val state: MutableState<AuthScreens.UiState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the last argument carries this object's values; every other argument is a fixed
        // null, zero or false.
        v1_2.a(
            null, null, null, null, null, null, 0, false, null, false,
            null, 0.0f, 0L, 0L, 0L, 0L, 0L,
            ShopsViewModel(enabled, onBack, onLogin, onRegister, onForgotPassword, onTerms, onPrivacy, modifier, state)
        )
    }
}
