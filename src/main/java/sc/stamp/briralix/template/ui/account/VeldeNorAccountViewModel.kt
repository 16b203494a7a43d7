package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.source.AuthRepository
import sc.stamp.briralix.data.source.VeldeNorUserRepository
import timber.log.Timber

class VeldeNorAccountViewModel(
    private val veldeNorUserRepository: VeldeNorUserRepository,
    private val authRepository: AuthRepository,
) : ViewModel() {
    /**
     * Starts as Loaded with three empty strings.
     */
    private val mutableUiState: MutableStateFlow<VeldeNorAccountUiState> =
        MutableStateFlow(value = VeldeNorAccountUiState.Loaded("", "", ""))
    val uiState: StateFlow<VeldeNorAccountUiState> = mutableUiState

    fun submitUser() {
        // Reads the current state once, so the check and the copy below see the same value.
        val currentState = uiState.value
        // Only a Succeeded state may be submitted. Any other state is logged at info level and
        // left unchanged.
        if (currentState !is VeldeNorAccountUiState.Succeeded) {
            Timber.i(IllegalStateException("UiState must be `Succeed` but was $currentState"))
            return
        }

        val user: User = currentState.user
        // Carries over the entered email, password, region and user, and marks the flow as done.
        val state = VeldeNorAccountUiState.Completed(
            email = currentState.email,
            password = currentState.password,
            countryRegion = currentState.countryRegion,
            user = user
        )
        mutableUiState.value = state
    }
}
