/*
 * Collects the account view model's state and shows each non-null value as an error on the delete
 * screen. The extension below forwards to this same function.
 */
package sc.stamp.briralix.template.ui.account

import app.ui.compose.ErrorMessageFormatter
import kotlinx.coroutines.flow.collect

suspend fun collectDeleteAccountErrors(
        viewModel: AccountViewModel2,
        fragment: DeleteAccountFragment

) {
    viewModel.state.collect { error ->
        error?.let {
            ErrorMessageFormatter.showError(fragment, it, true)
        }
    }
}

/** The delete screen's error collector, in the form DeleteAccountFragment calls it. */
suspend fun AccountViewModel2.deleteAccountCollect(fragment: DeleteAccountFragment) =
    collectDeleteAccountErrors(this, fragment)
