/*
 * Draws a horizontal divider from a DividerLayout, using the configured line color or a default,
 * the configured width as thickness, and an optional background together with the layout's
 * padding.
 */
package app.carousel

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.style.modifiers.applyPadding
import app.style.modifiers.optionalBackground
import sc.stamp.briralix.data.screen.layout.DividerLayout

object DividerLayoutRenderer {
    @Composable
    fun renderDivider(
        layout: DividerLayout,
        modifier: Modifier = Modifier
    ) {
        // divider falls back to a light gray when no color is set
        val color = layout.attributes.color?.toColor()
            ?: Color(0xFFF2F2F2)

        // This width is used as the line thickness in dp, not as its length.
        val width = layout.attributes.width

        val backgroundColor = layout.attributes.backgroundColor?.toColor()

        Divider (
            modifier = modifier.optionalBackground(backgroundColor, RectangleShape).applyPadding(layout.attributes.padding),
            color = color,
            thickness = width.dp,
        )
    }
}
