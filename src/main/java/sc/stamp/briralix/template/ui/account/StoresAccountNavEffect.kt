package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.AccountScreen2UiState as UiState

/**
 * Opens the template screen as signed in once the account form reaches its success state.
 */
class StoresAccountNavEffect(
	private val fragment: CreateVeldeNorAccountFragment,
	private val state: State<UiState>,
	) : suspend (CoroutineScope) -> Unit {
	/**
	 * Runs on each state change; only the success state opens the template screen.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		if (state.value is UiState.Success) {
			with(fragment) {
				// Uses requireActivity, so it needs the fragment to be attached when the effect
				// runs.
				TemplateActivity.Launcher.launch(requireActivity(), isSignedIn = true)
			}
		}
	}
}
