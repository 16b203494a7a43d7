/*
 * Measures a text child and a divider child, found by layout id, and stacks the divider under the
 * text at the text's width. Placement is handed to LayoutBlock, which must receive the placeables
 * in the order text, then divider.
 */
package app.ui.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

object TwoPaneLayoutPolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurable: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Both children are required: a missing "text" or "divider" id throws
        // IllegalStateException during measurement, and any extra children are ignored.
        val text = measurable.firstOrNull { it.layoutId == "text" } ?: throw IllegalStateException("text not found".toString())
        // The text is measured first because its width fixes the divider's constraints.
        val textPlaceable = text.measure(constraints)
        val divider = measurable.firstOrNull { it.layoutId == "divider" } ?: throw IllegalStateException("divider not found".toString())
        // The divider is stretched to exactly the width of the text.
        val dividerPlaceable = divider.measure(
            constraints.copy(minWidth = textPlaceable.measuredWidth, maxWidth = textPlaceable.measuredWidth),
        )
        // For example, text measured at 120 by 20 with a divider 1 high gives a layout 120 wide
        // and 21 high.
        return layout(
            textPlaceable.width.coerceAtLeast(dividerPlaceable.width),
            textPlaceable.height + dividerPlaceable.height,
            emptyMap(),
            LayoutBlock(textPlaceable, dividerPlaceable),
        )
    }
}
