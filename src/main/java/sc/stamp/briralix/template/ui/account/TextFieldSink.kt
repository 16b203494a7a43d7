/*
 * A text callback that accepts any string and discards it.
 */
package sc.stamp.briralix.template.ui.account

object TextFieldSink : (String) -> Unit { override fun invoke(value: String) {} }
