/*
 * Passes the state and fragment, with the padding supplied to its content lambda, on to the
 * reset-password content.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composable
import J.s0_2

@Composable
internal fun ResetPasswordScreen(
    state: s0_2<AccountFormState>,
    fragment: ResetPasswordFragment,
) {
    G.a(content = { padding ->
        ResetPasswordContent(state, fragment, padding)
    })
}
