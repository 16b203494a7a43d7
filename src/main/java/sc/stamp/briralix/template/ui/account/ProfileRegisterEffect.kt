package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import sc.stamp.briralix.template.ui.account.RegisterUiState
import sc.stamp.briralix.template.ui.account.RegisterUiState.EditingState
import sc.stamp.briralix.template.ui.account.RegisterUiState.LoadingState2
import sc.stamp.briralix.template.ui.account.RegisterUiState.SavedState

/**
 * Moves a loaded profile screen into editing with the user's current values, and reports a saved
 * profile to the host activity.
 */
class ProfileRegisterEffect(
	private val fragment: ProfileRegisterFragment,
	private val state: State<RegisterUiState>,
	) : suspend (CoroutineScope) -> Unit {
	/**
	 * Runs as a side effect keyed on the screen state, so each new state value gets one pass
	 * through this check.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		// States other than loading and saved do nothing here.
		when (state.value) {
			is LoadingState2 -> {
				// Writes through the view model rather than the passed state so the view model
				// stays the single owner of the screen state; a null user leaves both fields null.
				fragment.viewModel.value.mutableState.value = EditingState(
					date = fragment.navArgs.value .user?.birthday,
					gender = fragment.navArgs.value .user?.gender,
				)
			}
			is SavedState -> {
				(fragment.activity as? ProfileRegisterFragment.Callbacks)
					?.onRegistered()
			}
			else -> {}
		}
	}
}
