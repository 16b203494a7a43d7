/*
 * Holds a UI state flow that starts at ErrorUiState.Init, two event streams, and the repositories
 * that helper functions reach through it. Helpers write the mutable flows directly, while
 * observers read the read-only views.
 */
package app.ui.compose

import android.content.Context
import androidx.lifecycle.ViewModel
import app.ui.compose.ErrorUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import sc.stamp.briralix.data.source.PointCardRepository
import sc.stamp.briralix.data.source.UserRepository
import java.lang.ref.WeakReference

class ErrorViewModel(
    val contextRef: WeakReference<Context>,
    val userRepository: UserRepository,
    val pointCardRepository: PointCardRepository,
) : ViewModel() {
    val _state = MutableStateFlow<ErrorUiState>(ErrorUiState.Init)
    val state: StateFlow<ErrorUiState> = _state

    /**
     * Created with no replay and no buffer: with no collector an emission is dropped, and
     * otherwise emit suspends until every collector has received it.
     */
    val _copyEvents = MutableSharedFlow<Boolean>()
    val copyFlow: SharedFlow<Boolean> = _copyEvents.asSharedFlow()

    val _logoutEvents = MutableSharedFlow<Boolean>()
    val logoutFlow: SharedFlow<Boolean> = _logoutEvents.asSharedFlow()
}
