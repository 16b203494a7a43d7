/*
 * This is a function object matching Compose's (Composer, Int) signature. It captures the account
 * screen's state, callbacks and modifier. When invoked, it calls AccountScreen.UiStateContent
 * again with those captured arguments.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class AccountScreenContent(
    private val accountScreen: AccountScreen,
    private val uiState: AccountScreen.UiState,
    private val loginRequestHandler: LoginRequestHandler,
    private val forgotPasswordLauncher: ForgotPasswordLauncher,
    private val setUiStateAsCompletedAction: SetUiStateAsCompletedAction,
    private val resetUiStateAsLoadedAction: ResetUiStateAsLoadedAction,
    private val modifier: Modifier,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags argument is ignored. Instead, the stored changed value with
        // bit 0 set is passed through updateChangedFlags and forwarded.
        accountScreen.UiStateContent(
            uiState,
            loginRequestHandler,
            forgotPasswordLauncher,
            setUiStateAsCompletedAction,
            resetUiStateAsLoadedAction,
            modifier,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
