/*
 * A user-and-message callback that ignores both arguments and does nothing.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.User

internal object NoOpUserHandler : (User, String) -> Unit {
    override fun invoke(user: User, notificationSuccessMessage: String) {
        // intentionally does nothing
    }
}
