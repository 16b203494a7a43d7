/*
 * Acts on its kind: kind 0 sends the data as a feedback e-mail and returns true; any other kind
 * refreshes the options menu and returns Unit.
 */
package app.template.handlers

import app.support.sendFeedbackEmail
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Handles feedback e-mail sending and options menu refresh.
 */
class TemplateActionHandler(
    private val activity: TemplateActivity,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(data: Any?): Any {
        when (kind) {
            0 -> {
                // Data must be a String here; any other value throws ClassCastException.
                val feedback = data as String
                activity.sendFeedbackEmail(feedback)
                return true
            }
            else -> {
                data as List<*>?
                activity.invalidateOptionsMenu()
                return Unit
            }
        }
    }
}
