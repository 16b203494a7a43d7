/*
 * Accepts a user and a string together and does nothing with either.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.User

object UserStringIgnorer : (User, String) -> Unit {
    override fun invoke(
        user: User,
        value: String
    ) {
    }
}
