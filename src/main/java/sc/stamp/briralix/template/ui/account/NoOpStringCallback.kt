/*
 * Shared (String) -> Unit that ignores its argument and does nothing.
 */
package sc.stamp.briralix.template.ui.account

object NoOpStringCallback {
	@JvmField val NO_OP: (String) -> Unit = { }
}
