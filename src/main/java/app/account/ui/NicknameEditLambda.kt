/*
 * Applies typed nickname text to state. Kind 0 copies the User with the new nickname, and every
 * other kind stores the raw String.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.User

internal class NicknameEditLambda(
    private val userState: MutableState<Any>,
    private val kind: Int,
) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val currentUser = userState.value as User
                userState.value = currentUser.copy(nickname = value as String)
            }

            else -> {
                userState.value = value as String
            }
        }

    }

}
