/*
 * Keeps the account screen's state in a flow that starts as loading and, on each load, moves to
 * editing, then to content or an error once the user repository answers. Each transition reads the
 * current state to carry the user, message or saving flag forward.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import app.briralix.Briralix
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.source.PointCardRepository
import sc.stamp.briralix.data.source.UserRepository

class AccountViewModel(
    val userRepository: UserRepository,
    val pointCardRepository: PointCardRepository,
) : ViewModel() {

    /**
     * The loading state's flag is true when either isShopifyEnabled or isVeldeNorEnabled is set,
     * and it is read once, at construction.
     */
    private val _uiState = MutableStateFlow<AccountScreen3UiState>(
        AccountScreen3UiState.LoadingState2(
            Briralix.templateAppMetaRepository.isShopifyEnabled ||
                Briralix.templateAppMetaRepository.isVeldeNorEnabled,
        ),
    )
    val uiState: StateFlow<AccountScreen3UiState> = _uiState

    /** The state as the profile update (updateProfile) writes it. */
    internal val mutableState: MutableStateFlow<AccountScreen3UiState> get() = _uiState

    /** Loads the user, as the screen's state collector and retry call it. */
    fun loadUser() = load()

    fun load() {
        viewModelScope.launch {
            // Shown while the fetch runs; it keeps any user already held, or User.EMPTY on the
            // first load, and clears the message.
            _uiState.value = AccountScreen3UiState.EditingState(
                _uiState.value.user ?: User.EMPTY,
                null,
                _uiState.value.isSaving,
            )
            val user = userRepository.getUser()
            user.onSuccess {
                _uiState.value = AccountScreen3UiState.ContentState(
                    it.attributes,
                    null,
                    _uiState.value.isSaving,
                )
            }
            // A failure replaces the state with the exception, and recoverable copies the current
            // saving flag.
            user.exceptionOrNull()?.run {
                _uiState.value =
                    AccountScreen3UiState.ThrowableState(
                        this,
                        recoverable = _uiState.value.isSaving,
                    )
            }
        }
    }

    /**
     * Turns whatever state is current into content, keeping its user, message and saving flag.
     */
    fun refreshState() {
        _uiState.value = AccountScreen3UiState.ContentState(
            _uiState.value.user ?: User.EMPTY,
            _uiState.value.message,
            _uiState.value.isSaving,
        )
    }
}

/** The saving flag, in the call form updateProfile reads it. */
internal fun AccountScreen3UiState.isSaving(): Boolean = isSaving
