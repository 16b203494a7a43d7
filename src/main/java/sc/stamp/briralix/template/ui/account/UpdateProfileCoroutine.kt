/*
 * Runs the profile update for a newly created user. It first publishes a Success state holding the
 * user and profile, then suspends on userRepository.update with the profile fields. A result
 * reporting success replaces the state with Loading, and a result carrying an exception replaces
 * it with a Failure that holds the exception. run must be called from a coroutine and writes the
 * view model's _uiState directly.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.parameter.UpdateUserParameters

internal class UpdateProfileCoroutine(
    private val viewModel: CreateVeldeNorAccountViewModel,
    private val createdUser: User,
    private val profileData: RegistrationUiState.Profile
) {
    suspend fun run() {
        // Success is set before the update starts, so observers see it while the request is
        // running.
        val successMutableState = viewModel._uiState
        val mutableState =
            RegistrationUiState.Success(
                user = createdUser, profile = profileData
            )
        successMutableState.value = mutableState
        val updateParam = UpdateUserParameters.Data.Profile(
            user = createdUser,
            firstName = profileData.firstName,
            lastName = profileData.lastName,
            email = profileData.email,
            gender = profileData.gender,
            birthday = profileData.birthday
        )
        val rArg = viewModel.userRepository.update(updateParam)
        val loadingMutableState = viewModel._uiState
        if (rArg.isSuccess) {
            val mutableState =
                RegistrationUiState.Loading(
                    user = createdUser, profile = profileData
                )
            loadingMutableState.value = mutableState
        }
        val failureMutableState = viewModel._uiState
        val maybeException = rArg.exceptionOrNull()
        if (null != maybeException) {
            val mutableState =
                RegistrationUiState.Failure(
                    user = createdUser,
                    profile = profileData,
                    throwable = maybeException
                )
            failureMutableState.value = mutableState
        }
    }
}
