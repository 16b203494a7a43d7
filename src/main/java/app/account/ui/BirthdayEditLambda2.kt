/*
 * Kind 0 copies the stored User with a new phone String. Any other kind puts the Date itself into
 * the state in place of what was held.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.User
import java.util.Date

internal class BirthdayEditLambda2(
    private val userState:
    MutableState<Any>,
    private val kind: Int,
) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val currentUser = userState.value as User
                // copy keeps every other User field, so only phone changes.
                userState.value = currentUser.copy(phone = value as String)
            }

            else -> {
                userState.value = value as Date
            }
        }

    }

}
