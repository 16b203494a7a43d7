/*
 * View model that holds VeldeNorUserRepository, AuthRepository and a state flow that starts as
 * Ready with all seven fields null.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import sc.stamp.briralix.data.source.AuthRepository
import sc.stamp.briralix.data.source.VeldeNorUserRepository

class StoresUserAuthViewModel(
    val veldeNorUserRepository: VeldeNorUserRepository,
    val authRepository: AuthRepository,
): ViewModel() {

    val mutableState = MutableStateFlow<AccountScreen2UiState>(
        AccountScreen2UiState.Ready(null, null, null, null, null, null, null)
    )
    /**
     * This is the same mutable flow, so any holder of state can also write to it.
     */
    val state = mutableState
}
