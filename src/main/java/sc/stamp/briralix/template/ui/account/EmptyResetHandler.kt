/*
 * A shared no-op reset callback for slots that require one.
 */
package sc.stamp.briralix.template.ui.account

object EmptyResetHandler : () -> Unit { override fun invoke() {} }
