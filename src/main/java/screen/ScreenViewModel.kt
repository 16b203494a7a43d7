/*
 * Loads one component screen into a `StateFlow` of `ComponentScreen.UiState`. `load` first moves
 * to `Loading` carrying any screen already shown. It then fetches on `viewModelScope` and ends in
 * `Ready`, or in an error whose kind depends on whether an earlier screen exists. `dismissError`
 * turns a `ScreenError` back into `Ready` with the kept screen.
 */
package screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.screen.ComponentScreen
import app.log.AppLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.source.ScreenRepository

/**
 * Loads one component screen (tmpl/screens/{id}?revision=) for ComponentScreen.Root.
 */
class ScreenViewModel(
    private val screenRepository: ScreenRepository,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<ComponentScreen.UiState>(ComponentScreen.UiState.Init)
    /**
     * Exposed read-only; only `load` and `dismissError` write the state.
     */
    val uiStateFlow: StateFlow<ComponentScreen.UiState> = mutableUiState

    fun load(screenId: String, revisionId: String) {
        // The screen already shown stays visible while it reloads; a failed reload keeps it and
        // reports the error over it.
        val current = mutableUiState.value.screen
        mutableUiState.value = ComponentScreen.UiState.Loading(current)
        viewModelScope.launch {
            screenRepository.getScreen(screenId, revisionId)
                .onSuccess { mutableUiState.value = ComponentScreen.UiState.Ready(it) }
                .onFailure {
                    AppLog.instance.logError(it)
                    // Worked cases: a first load that fails gives `GeneralError`, since there is
                    // nothing to keep. A reload that fails after `Ready(screen)` gives
                    // `ScreenError(screen, error)`.
                    mutableUiState.value = if (current == null) {
                        ComponentScreen.UiState.GeneralError(it)
                    } else {
                        ComponentScreen.UiState.ScreenError(current, it)
                    }
                }
        }
    }

    fun dismissError() {
        val state = mutableUiState.value
        // Any other state, `GeneralError` included, is left as it is.
        if (state is ComponentScreen.UiState.ScreenError) {
            mutableUiState.value = ComponentScreen.UiState.Ready(state.screen)
        }
    }
}
