/*
 * A shared no-op navigate callback for slots that require one.
 */
package sc.stamp.briralix.template.ui.account

object EmptyNavigateHandler : () -> Unit { override fun invoke() {} }
