/*
 * Shared callback for a User and an optional name that does nothing.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.data.User

object NoOpUserCallback {
	@JvmField val NO_OP: (user: User, name: String?) -> Unit = { _, _ -> }
}
