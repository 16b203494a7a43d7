/*
 * A shared no-op click callback for slots that require one.
 */
package sc.stamp.briralix.template.ui.account

object EmptyClickHandler : () -> Unit { override fun invoke() {} }
