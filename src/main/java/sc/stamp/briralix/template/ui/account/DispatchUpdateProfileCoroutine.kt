/*
 * Sends a profile update through the view model's repository and publishes the outcome to the view
 * model's state.
 */
package sc.stamp.briralix.template.ui.account

import java.util.Date
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.parameter.UpdateUserParameters
import sc.stamp.briralix.data.type.Gender

suspend fun dispatchUpdateProfileRequest(
        viewModel: ProfileRegisterViewModel,
        user: User,
        birthday: Date?,
        gender: Gender?
) {
    val data = UpdateUserParameters.Data.Profile(user = user, birthday = birthday, gender = gender)
    val result = viewModel.userRepository.update(data = data)

    // On success, the state becomes SavedState holding the birthday and gender that were sent.
    result.onSuccess {
        viewModel.mutableState.value = RegisterUiState.SavedState(birthday, gender)
    }

    // On failure, ErrorState takes gender first, then birthday and the exception. This order is
    // the reverse of SavedState.
    result.exceptionOrNull()?.let {
        viewModel.mutableState.value = RegisterUiState.ErrorState(gender, birthday, it)
    }
}
