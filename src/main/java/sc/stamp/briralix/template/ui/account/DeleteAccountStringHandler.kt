/*
 * Takes an email and runs DeleteAccountCoroutine with it in the view model's scope, which is
 * cancelled when the view model is cleared.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeleteAccountStringHandler(
        private val viewModel: AccountViewModel2
    ) : (String) -> Unit {

    override fun invoke(email: String) {
        viewModel.viewModelScope.launch {
            DeleteAccountCoroutine(viewModel, email)
        }
    }
}
