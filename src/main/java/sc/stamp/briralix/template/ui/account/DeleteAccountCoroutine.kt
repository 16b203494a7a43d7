package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.BriralixApiException

/** The delete screen's view model, under the name its composables take it by. */
typealias DeleteAccountViewModel = AccountViewModel2

/**
 * Deletes the signed-in user with the comment. The repository signs out once the server
 * confirms, and the point card kept for the user is purged, as the account page's logout does; a
 * refusal returns the form and puts the server's message in the error flow the fragment shows.
 */
internal suspend fun DeleteAccountCoroutine(viewModel: AccountViewModel2, comment: String) {
    // Clears the previous error message first, so an earlier failure isn't shown while the new
    // request runs.
    viewModel.mutableState.value = null
    viewModel.uiState.value = AccountViewModel2.AccountState.Loading(comment)
    val result = viewModel.userRepository.deleteTemplate(comment)
    result.onSuccess {
        viewModel.pointCardRepository.purgePointCard()
        viewModel.uiState.value = AccountViewModel2.AccountState.AccountDeleted(comment)
    }
    result.onFailure {
        viewModel.uiState.value = AccountViewModel2.AccountState.Error(comment)
        // Prefers the server's detail, then the exception's message, and falls back to an empty
        // string.
        viewModel.mutableState.value = (it as? BriralixApiException)?.errorData?.detail ?: it.message ?: ""
    }
}
