/*
 * A (User) -> Unit callback. For each created user, it launches a coroutine in the view model's
 * scope to run the profile update with the stored profile data, and it returns without waiting.
 */
package sc.stamp.briralix.template.ui.account

import androidx.lifecycle.viewModelScope
import sc.stamp.briralix.data.User
import kotlinx.coroutines.launch

class UserCreatedHandler(
    private val viewModel: CreateVeldeNorAccountViewModel,
    private val profileData: RegistrationUiState.Profile
) : (User) -> Unit {
    override fun invoke(createdUser: User) {
        viewModel.viewModelScope.launch {
            UpdateProfileCoroutine(viewModel, createdUser, profileData).run()
        }
    }
}
