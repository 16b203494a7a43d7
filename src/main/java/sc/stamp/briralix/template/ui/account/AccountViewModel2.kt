/*
 * View model for deleting an account. It exposes a Compose state holding the current AccountState
 * and a separate nullable string flow, and hands deletion to DeleteAccountStringHandler.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import sc.stamp.briralix.data.source.PointCardRepository
import sc.stamp.briralix.data.source.UserRepository

class AccountViewModel2(
    val userRepository: UserRepository,
    val pointCardRepository: PointCardRepository,
) : ViewModel() {
    /**
     * Starts as Init, which carries no comment.
     */
    val uiState = mutableStateOf<AccountState>(AccountState.Init)

    /**
     * Starts as null; state below is a read-only view of this flow, so both always report the same
     * value.
     */
    val mutableState = MutableStateFlow<String?>(null)

    val state =
        mutableState.asStateFlow()

    /** Deletes the account with the comment the screen's form holds (DeleteAccountCoroutine). */
    fun delete(comment: String) = DeleteAccountStringHandler(this)(comment)

    sealed interface AccountState {
        // Init yields null, and every other state returns the comment it was built with, so the
        // comment stays available while loading, after deletion and on error.
        val displayComment: String?
            get() =
                when (this) {
                    is Init -> null
                    is Loading -> comment
                    is AccountDeleted -> comment
                    is Error -> comment
                }

        data class AccountDeleted(
            val comment: String,
        ) : AccountState

        data class Error(
            val comment: String,
        ) : AccountState

        data object Init :
            AccountState

        data class Loading(
            val comment: String,
        ) : AccountState
    }
}
