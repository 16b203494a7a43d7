/*
 * Draws a drop shadow for a rounded rectangle covering the whole draw area, using the platform
 * paint's shadow layer. The fill color is made fully transparent, so only the blurred shadow
 * shows. Blur, offset and corner radius default to 0.dp when null. Nothing is drawn when color is
 * null.
 */
package app.style.modifiers

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ShadowDraw(
    val color: Color?,
    val cornerRadius: Dp?,
    val blurRadius: Dp?,
    val offsetX: Dp?,
    val offsetY: Dp?
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (color != null) {
            scope.run {
                // Dp values become pixels at the scope's density. For example, a 4dp blur at
                // density 2 gives 8px.
                val blurRadiusPx = (blurRadius ?: 0.dp).toPx()
                val offsetXPx = (offsetX ?: 0.dp).toPx()
                val offsetYPx = (offsetY ?: 0.dp).toPx()
                val cornerRadiusPx = (cornerRadius ?: 0.dp).toPx()

                val paint = Paint()
                paint.asFrameworkPaint().apply {
                    // The fill itself uses alpha 0 so the rectangle's body stays invisible. The
                    // shadow layer below still uses the full color.
                    this.color = this@ShadowDraw.color.copy(alpha = 0f).toArgb()
                    setShadowLayer(
                        blurRadiusPx,
                        offsetXPx,
                        offsetYPx,
                        this@ShadowDraw.color.toArgb()
                    )
                }

                // The shadow follows this rectangle, which spans (0, 0) to the full size, shifted
                // by the offsets and softened by the blur radius.
                drawContext.canvas.drawRoundRect(
                    left = 0f,
                    top = 0f,
                    right = size.width,
                    bottom = size.height,
                    radiusX = cornerRadiusPx,
                    radiusY = cornerRadiusPx,
                    paint = paint
                )
            }
        }
    }
}
