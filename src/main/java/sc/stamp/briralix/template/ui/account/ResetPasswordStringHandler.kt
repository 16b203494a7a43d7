/*
 * Takes a string and runs ResetPasswordRequestCoroutine with the fragment's view model, in that
 * view model's scope.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ResetPasswordStringHandler(
        private val fragment: ResetPasswordFragment
    ) : (String) -> Unit {

    override fun invoke(it: String) {
        with(fragment.viewModel) {
            viewModelScope.launch {
                // this@with is the view model, because plain this inside launch is the coroutine
                // scope.
                ResetPasswordRequestCoroutine(this@with, it)
            }
        }
    }
}
