/*
 * A shared no-op retry callback for slots that require one.
 */
package sc.stamp.briralix.template.ui.account

object EmptyRetryHandler : () -> Unit { override fun invoke() {} }
