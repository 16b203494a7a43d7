/*
 * Holds the login screen state as a StateFlow that the login continuation writes to. clearState
 * keeps the entered values and switches the state to Completed.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.User

class LoginViewModel(
    internal val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Starts as Loaded with empty email, password and promotion code.
     */
    internal val mutableUiState: MutableStateFlow<AccountUiState> =
        MutableStateFlow(value = AccountUiState.Loaded("", "", ""))
    /**
     * A read-only view of the same flow for observers.
     */
    val uiState: StateFlow<AccountUiState> = mutableUiState

    /** The user the last login signed in, whose profile decides where the login continues. */
    var user: User? = null

    fun clearState() {
        // Copies whatever values are current, Loaded, Succeed or Error alike, and only changes the
        // kind.
        mutableUiState.value = uiState.value.run {
            AccountUiState.Completed(
                email = email,
                password = password,
                promotionCode = promotionCode
            )
        }
    }
}
