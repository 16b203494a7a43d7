/*
 * Composable lambda that redraws the auth screen: invoking it calls showAuthScreen on its owning
 * AuthScreens with the enabled flag, the six callbacks and the modifier, all captured at
 * construction, and passes no UI state.
 */
package app.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Compose recomposition lambda for auth form
 */
internal class AuthFormRecomposeLambda(
    private val owner: AuthScreens,
    private val enabled: Boolean,
    private val onBack: () -> Unit,
    private val onLogin: () -> Unit,
    private val onRegister: () -> Unit,
    private val onForgotPassword: () -> Unit,
    private val onTerms: () -> Unit,
    private val onPrivacy: () -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        owner.showAuthScreen(enabled, onBack, onLogin, onRegister, onForgotPassword, onTerms, onPrivacy, modifier)
    }
}
