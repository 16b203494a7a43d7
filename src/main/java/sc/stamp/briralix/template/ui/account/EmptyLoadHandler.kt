/*
 * A shared no-op load callback for slots that require one.
 */
package sc.stamp.briralix.template.ui.account

object EmptyLoadHandler : () -> Unit { override fun invoke() {} }
