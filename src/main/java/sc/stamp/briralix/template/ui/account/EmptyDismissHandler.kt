/*
 * A shared no-op dismiss callback for slots that require one.
 */
package sc.stamp.briralix.template.ui.account

object EmptyDismissHandler : () -> Unit { override fun invoke() {} }
