/*
 * Suspend block that reads the UI state once when run and asks the fragment's view model to load
 * the user only if that state is LoadingState2.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class AccountStateCollector(
    private val fragment: AccountFragment,
    private val state: State<AccountScreen3UiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val value = state.value
        if (value is AccountScreen3UiState.LoadingState2) {
            fragment.viewModel.loadUser()
        }
    }
}
