package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import sc.stamp.briralix.data.source.UserRepository

class ProfileRegisterViewModel(
        val userRepository: UserRepository
    ): ViewModel() {

    /**
     * Starts in the loading state until profile data replaces it.
     */
    val mutableState = MutableStateFlow<RegisterUiState>(RegisterUiState.LoadingState2())
    /**
     * Same flow object as mutableState, so writers and readers share one state.
     */
    val state = mutableState
}
