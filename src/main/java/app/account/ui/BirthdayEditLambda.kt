/*
 * Edits a MutableState<Any> holding user data. Kind 0 swaps in a copy of the User with the new
 * birthday, and any other kind overwrites the state with a raw String.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.User
import java.util.Date

internal class BirthdayEditLambda(
    private val userState:
    MutableState<Any>,
    private val kind: Int,
) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val birthday = value as Date
                // Throws ClassCastException if the state no longer holds a User, for example after
                // the other kind has stored a String.
                val currentUser = userState.value as User
                userState.value = currentUser.copy(birthday = birthday)
            }

            else -> {
                userState.value = value as String
            }
        }

    }

}
