/*
 * Shared lambda that takes nothing and does nothing, for unused callbacks.
 */
package sc.stamp.briralix.template.ui.account

object NoOpAction {
	@JvmField val NO_OP = { }
}
