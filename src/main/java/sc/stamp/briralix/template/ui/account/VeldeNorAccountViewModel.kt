/*
 * Holds this account flow's screen state in a StateFlow that starts as Loaded with empty fields.
 * submitUser turns a Succeed state into Completed, carrying over the user and the entered values.
 * In any other state it logs and changes nothing, so Succeed must be in place before it is called.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.source.AuthRepository
import sc.stamp.briralix.data.source.VeldeNorUserRepository
import timber.log.Timber

class VeldeNorAccountViewModel(
    internal val veldeNorUserRepository: VeldeNorUserRepository,
    internal val authRepository: AuthRepository,
) : ViewModel() {
    internal val mutableUiState: MutableStateFlow<AccountScreen.UiState> =
        MutableStateFlow(value = AccountScreen.UiState.Loaded("", "", ""))
    /**
     * A read-only view of the same flow for the UI.
     */
    val uiState: StateFlow<AccountScreen.UiState> = mutableUiState

    fun submitUser() {
        // Read once so the check and the copy below use the same snapshot.
        val currentState = uiState.value
        if (currentState !is AccountScreen.UiState.Succeed) {
            // Logged, not thrown, so a wrong call leaves the state untouched. A second call after
            // Completed only logs.
            Timber.i(IllegalStateException("UiState must be `Succeed` but was $currentState"))
            return
        }

        // The check above smart-casts the state, which exposes the Succeed user.
        val user: User = currentState.user
        // Carries over the entered email, password, promotion code and user, and marks the flow as
        // done.
        val state = AccountScreen.UiState.Completed(
            email = currentState.email,
            password = currentState.password,
            promotionCode = currentState.promotionCode,
            user = user
        )
        // One assignment emits Completed to every collector of uiState.
        mutableUiState.value = state
    }
}
