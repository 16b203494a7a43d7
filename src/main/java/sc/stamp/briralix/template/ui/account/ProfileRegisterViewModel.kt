/*
 * View model for profile registration. It holds a state flow that starts in LoadingState2 and
 * launches profile updates in its own scope, and the dispatch function then writes SavedState or
 * ErrorState into that flow.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.type.Gender

class ProfileRegisterViewModel(
        val userRepository: UserRepository
    ): ViewModel() {

    val mutableState = MutableStateFlow<RegisterUiState>(RegisterUiState.LoadingState2())
    /**
     * This is the same mutable flow, not a read-only view, so outside code can also write to it.
     */
    val state = mutableState

    fun launchUpdate(user: User, birthday: Date?, gender: Gender?) {
        // this@ProfileRegisterViewModel is needed because plain this inside launch is the
        // coroutine scope.
        viewModelScope.launch { dispatchUpdateProfileRequest(this@ProfileRegisterViewModel, user, birthday, gender) }
    }
}
