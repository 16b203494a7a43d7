/*
 * Applies a chosen Gender to state that holds either a User or a bare value.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.type.Gender

internal class GenderSelectionLambda(
    private val userState: MutableState<Any>,
    private val kind: Int,
) :
    (Gender) -> Unit {
    /**
     * The parameter is typed Gender, so only the User read in kind 0 can fail a cast. Every other
     * kind replaces the whole state with the Gender value.
     */
    override fun invoke(gender: Gender) {
        when (kind) {
            0 -> {
                val currentUser = userState.value as User
                userState.value = currentUser.copy(gender = gender)
            }

            else -> {
                userState.value = gender
            }
        }

    }

}
