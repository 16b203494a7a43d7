/*
 * A shared no-op back callback for slots that require one.
 */
package sc.stamp.briralix.template.ui.account

object EmptyBackHandler : () -> Unit { override fun invoke() {} }
