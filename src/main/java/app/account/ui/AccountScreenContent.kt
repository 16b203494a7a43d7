/*
 * Captures every argument for AccountScreen5.Form and calls it, with the composer it is given,
 * when invoked as a (Composer, Int) function. Arguments are forwarded by position, so the field
 * order must match Form's parameters. Swapping same-typed values such as name, email and phone
 * would still compile but feed the wrong input. Two flag words are carried because Form takes two.
 */
package app.account.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.template.ui.account.AccountScreen5
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler
import sc.stamp.briralix.template.ui.account.LoginErrorNavigation
import sc.stamp.briralix.template.ui.account.LoginRetryAction
import sc.stamp.briralix.template.ui.account.UpdateLoginStateAction

internal class AccountScreenContent(
    private val action : AccountScreen5,
    private val name : String,
    private val email : String,
    private val phone : String,
    private val loginCredentialsHandler : LoginCredentialsHandler,
    private val errorNavigation: LoginErrorNavigation,
    private val enabled : Boolean,
    private val forgotPasswordEnabled: Boolean,
    private val retryAction: LoginRetryAction,
    private val errorData: ErrorData,
    private val updateLoginState: UpdateLoginStateAction,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
    ) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Only the first flag word gets bit 0 set (0b0010 becomes 0b0011); the second goes through
        // updateChangedFlags with no bit added. The changed parameter of invoke is not read.
        val updated = updateChangedFlags(this.changed or 0b0001)
        val updated1 = updateChangedFlags(changed1)
        action.Form(
            name,
            email,
            phone,
            loginCredentialsHandler,
            errorNavigation,
            enabled,
            forgotPasswordEnabled,
            retryAction,
            errorData,
            updateLoginState,
            modifier,
            composer,
            updated,
            updated1,
        )
    }

}
