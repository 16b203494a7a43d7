package sc.stamp.briralix.template.ui.account

import app.error.ErrorMessageFormatter
import kotlinx.coroutines.flow.collect

suspend fun collectDeleteAccountErrors(
        viewModel: AccountViewModel2,
        fragment: DeleteAccountFragment

) {
    // Runs for as long as the calling scope lives; null states are skipped and each error is
    // shown.
    viewModel.state.collect { error ->
        error?.let {
            ErrorMessageFormatter.showError(fragment, it, true)
        }
    }
}
