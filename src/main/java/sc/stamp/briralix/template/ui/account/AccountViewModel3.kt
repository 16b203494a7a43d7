package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import sc.stamp.briralix.data.source.UserRepository

/**
 * State of the password reset screen; it starts editing an empty email.
 */
class AccountViewModel3(
    val userRepository: UserRepository,
) : ViewModel() {

    val uiState = MutableStateFlow<AccountFormState>(AccountFormState.Editing(""))

    val state = uiState
}
