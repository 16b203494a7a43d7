/*
 * Sends a profile update through the repository and publishes each step on the view model's
 * mutableState. It shows an editing state first. Then it shows a saved state with the returned
 * attributes, or an error state that keeps the old user and email. Each new state carries over
 * isSaving from the state it replaces.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.parameter.UpdateUserParameters
import sc.stamp.briralix.template.ui.account.AccountScreen3UiState as UiState

internal suspend fun AccountViewModel.updateProfile(
    oldUser: User,
    currentEmail: String,
    profile: UpdateUserParameters.Data.Profile
) {
    mutableState.value = UiState.EditingState(oldUser, currentEmail, mutableState.value.isSaving())
    val result = userRepository.update(profile)
    if (result.isSuccess) {
        mutableState.value = UiState.SavedState(result.getOrThrow().attributes, mutableState.value.isSaving())
    }
    // exceptionOrNull is non-null only on failure, so at most one of the two updates after the
    // call runs.
    result.exceptionOrNull()?.also { throwable ->
        mutableState.value = UiState.UserErrorState(oldUser, currentEmail, mutableState.value.isSaving(), throwable = throwable)
    }
}
