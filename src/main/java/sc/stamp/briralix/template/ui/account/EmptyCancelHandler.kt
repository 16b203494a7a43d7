/*
 * A shared no-op cancel callback for slots that require one.
 */
package sc.stamp.briralix.template.ui.account

object EmptyCancelHandler : () -> Unit { override fun invoke() {} }
