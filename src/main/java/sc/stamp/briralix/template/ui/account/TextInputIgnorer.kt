/*
 * No-op string handler for text inputs whose changes are ignored.
 */
package sc.stamp.briralix.template.ui.account

object TextInputIgnorer : (String) -> Unit { override fun invoke(value: String) {} }
