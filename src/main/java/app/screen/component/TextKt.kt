/*
 * Renders a text component's structured HTML through ComposableHtmlRenderer inside a styled
 * container. Drop shadow and padding are always applied. Background and border are added only when
 * the container sets them, and clicking anywhere on the container passes the content's destination
 * to onClick.
 */
package app.screen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.graphics.util.applyDropShadow
import app.style.modifiers.applyPadding
import app.ui.compose.ComposableHtmlRenderer
import sc.stamp.briralix.data.screen.component.Text
import sc.stamp.briralix.data.screen.component.TextContent
import sc.stamp.briralix.data.screen.content.Destination

@Composable
fun Text(
    attributes: Text.Attributes,
    content: TextContent,
    onClick: (Destination) -> Unit,
    modifier: Modifier,
) {
    val container = attributes.textContainer
    val cornerRadius = container.cornerRadius.dp
    val cornerShape = RoundedCornerShape(cornerRadius)
    val html = content.structuredText

    // A border whose width is zero is skipped; a border colour that is missing is drawn
    // transparent.
    val finalModifier = modifier
        .applyDropShadow(container.dropShadow, cornerRadius)
        .let { m -> container.backgroundColor?.toColor()?.let { m.background(it, cornerShape) } ?: m }
        .let { m ->
            container.border?.let { b ->
                val w = b.width.dp
                // For example, a width of 2 draws a 2.dp outline that follows the container's
                // rounded corners.
                if (w != 0.dp) m.border(w, b.color?.toColor() ?: Color.Transparent, cornerShape)
                else m
            } ?: m
        }
        .clickable(onClick = remember(content, onClick) { { onClick(content.destination) } })
        .applyPadding(container.padding)

    // The full modifier chain goes to the renderer, so all the container styling and the click
    // handling wrap the rendered HTML.
    ComposableHtmlRenderer.renderHtml(html, finalModifier)
}
