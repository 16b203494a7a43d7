/*
 * Keeps the full argument list of AccountScreen.SignUpForm and calls it once a composer is
 * supplied through invoke. Values are passed by position, so the constructor order must line up
 * with SignUpForm's parameters. Mixing up the three String fields, or the two flag words, would
 * still compile but produce wrong input. The composer argument is the only value taken from the
 * caller.
 */
package app.account.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.template.ui.account.AccountScreen
import sc.stamp.briralix.template.ui.account.ForgotPasswordLauncher
import sc.stamp.briralix.template.ui.account.LoginRequestHandler
import sc.stamp.briralix.template.ui.account.ResetUiStateAsLoadedAction
import sc.stamp.briralix.template.ui.account.SetUiStateAsCompletedAction

internal class AccountScreenWrapper(
    private val action : AccountScreen,
    private val name : String,
    private val email : String,
    private val phone : String,
    private val loginRequestHandler : LoginRequestHandler,
    private val forgotPasswordLauncher: ForgotPasswordLauncher,
    private val enabled : Boolean,
    private val forgotPasswordEnabled : Boolean,
    private val setCompleted : SetUiStateAsCompletedAction,
    private val errorData: ErrorData,
    private val resetLoaded : ResetUiStateAsLoadedAction,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is forced only in the first flag word, so 0b1000 becomes 0b1001; changed1 keeps
        // its bits, and the changed passed to invoke is ignored.
        val updated = updateChangedFlags(this.changed or 0b0001)
        val updated1 = updateChangedFlags(changed1)
        action.SignUpForm(
            name,
            email,
            phone,
            loginRequestHandler,
            forgotPasswordLauncher,
            enabled,
            forgotPasswordEnabled,
            setCompleted,
            errorData,
            resetLoaded,
            modifier,
            composer,
            updated,
            updated1
        )
    }
}
