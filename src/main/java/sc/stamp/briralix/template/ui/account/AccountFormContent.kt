/*
 * Wraps a form screen, its state and five handlers into a no-argument composable, so the whole
 * form can be passed wherever a plain composable lambda is expected.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AccountFormContent(
    private val screen: AccountFormScreen,
    private val state: AccountFormScreen.AccountFormState,
    private val submitHandler: CreateAccountSubmitHandler,
    private val confirmHandler: CreateAccountConfirmHandler,
    private val resetAction: CreateAccountResetAction,
    private val cancelAction: CreateAccountCancelAction,
    private val dismissAction: CreateAccountDismissAction,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each call renders by delegating everything to the screen's AccountFormStateContent, in
        // the order the constructor takes them.
        screen.AccountFormStateContent(
            state,
            submitHandler,
            confirmHandler,
            resetAction,
            cancelAction,
            dismissAction,
            modifier
        )
    }
}
