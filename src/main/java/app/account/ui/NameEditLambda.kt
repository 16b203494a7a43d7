/*
 * Applies typed name text to state. Kind 0 replaces the User with a copy holding the new name, and
 * other kinds overwrite the state with the String.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.User

internal class NameEditLambda(
    private val userState: MutableState<Any>,
    private val kind: Int,
) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val currentUser = userState.value as User
                userState.value = currentUser.copy(name = value as String)
            }

            else -> {
                userState.value = value as String
            }
        }

    }

}
