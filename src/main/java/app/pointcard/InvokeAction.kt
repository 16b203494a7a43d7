/*
 * Adapts an OpenHistoryAction so it can be passed where a plain () -> Unit callback is expected.
 */
package app.pointcard

import sc.stamp.briralix.template.ui.barcode.OpenHistoryAction

/** Invokes the wrapped action. */
class InvokeAction(
    private val action: OpenHistoryAction
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
