/*
 * Draws a single border strip along one edge, inside the bounds of the drawing area, and then
 * draws the wrapped content over it. The strip runs the full length of its edge and is width
 * thick. Its position and extent are picked per BorderPosition.
 */
package app.style.modifiers

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import sc.stamp.briralix.model.composablehtml.css.BorderPosition

class BorderPartialDraw(
    private val position: BorderPosition,
    private val width: Dp,
    private val color: Color
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        val px = with(scope) { width.toPx() }

        // Only the right and bottom strips need shifting. For a 100x50px area with a 3px right
        // border, the offset is (97, 0).
        val offset = when (position) {
            BorderPosition.TOP -> Offset.Zero
            BorderPosition.RIGHT -> Offset(scope.size.width - px, 0f)
            BorderPosition.BOTTOM -> Offset(0f, scope.size.height - px)
            BorderPosition.LEFT -> Offset.Zero
        }

        // Horizontal sides span the full width, and vertical sides span the full height. The right
        // example above gives a size of 3x50px.
        val size = when (position) {
            BorderPosition.TOP, BorderPosition.BOTTOM -> Size(scope.size.width, px)
            BorderPosition.RIGHT, BorderPosition.LEFT -> Size(px, scope.size.height)
        }

        scope.drawRect(
            color = color,
            topLeft = offset,
            size = size
        )
        // Content is drawn after the strip, so it covers the border wherever the two overlap.
        scope.drawContent()
    }
}
