/*
 * Shows the account form for the state's current value. Each handler is a callback object holding
 * the fragment: the main button sets the form idle and the extra one returns it to editing.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.e
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import J.s0_2
import x.q0_2

@Composable
internal fun ResetPasswordContent(
    state: s0_2<AccountFormState>,
    fragment: ResetPasswordFragment,
    padding: q0_2,
) {
    AccountFormScreen.showState(
        currentState = state.value,
        onNotificationMessageDismiss = ResetPasswordStringHandler(
            fragment,
        ),
        onButtonClick = ResetPasswordClick(
            fragment,
        ),
        onExtraButtonClick = ResendResetEmail(fragment),
        modifier = Modifier
            .e(padding),
    )
}
