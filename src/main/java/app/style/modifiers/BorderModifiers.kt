/*
 * Turns the enabled sides of a CssStyle border into chained draw modifiers, one per side, each
 * drawing a colored strip through BorderPartialDraw. applyPartialBorders resolves each side's
 * color and width and calls borderPartially, which wraps the strip drawing in drawWithCache. Sides
 * are chained top, right, bottom, left. Each strip is drawn before the content it wraps, so a
 * later side paints over an earlier one where they meet at a corner.
 */
package app.style.modifiers

import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.style.css.toComposeColor
import sc.stamp.briralix.model.composablehtml.css.BorderPosition
import sc.stamp.briralix.model.composablehtml.css.CssStyle

/**
 * Draws every enabled CSS border side; a side without a color uses the current text color
 */
fun Modifier.applyPartialBorders(
    css: CssStyle
): Modifier {
    // composed gives a composition context, which reading LocalTextStyle.current needs. If no side
    // is enabled, result stays the empty receiver and nothing is added.
    return composed {
        var result = this

        if (css.borderTop.isEnabled) {
            // A missing width falls back to 1.dp. A missing color falls back to the text color in
            // effect where the modifier is composed.
            result = result.borderPartially(
                position = BorderPosition.TOP,
                color = css.borderTop.color?.toComposeColor()
                    ?: LocalTextStyle.current.color,
                width = css.borderTop.width?.value?.toFloat()?.dp ?: 1.dp,
            )
        }

        // Chained after top, so right draws over top's strip. With 2dp on both sides, the
        // top-right 2x2dp square shows the right color.
        if (css.borderRight.isEnabled) {
            result = result.borderPartially(
                position = BorderPosition.RIGHT,
                color = css.borderRight.color?.toComposeColor()
                    ?: LocalTextStyle.current.color,
                width = css.borderRight.width?.value?.toFloat()?.dp ?: 1.dp,
            )
        }

        if (css.borderBottom.isEnabled) {
            result = result.borderPartially(
                position = BorderPosition.BOTTOM,
                color = css.borderBottom.color?.toComposeColor()
                    ?: LocalTextStyle.current.color,
                width = css.borderBottom.width?.value?.toFloat()?.dp ?: 1.dp,
            )
        }

        // Left comes last in the chain, so it draws over the top and bottom strips at the left
        // corners.
        if (css.borderLeft.isEnabled) {
            result = result.borderPartially(
                position = BorderPosition.LEFT,
                color = css.borderLeft.color?.toComposeColor()
                    ?: LocalTextStyle.current.color,
                width = css.borderLeft.width?.value?.toFloat()?.dp ?: 1.dp,
            )
        }

        result
    }
}

fun Modifier.borderPartially(
    position: BorderPosition,
    color: Color,
    width: Dp
): Modifier {
    // The BorderPartialDraw is built inside the cache block and reused on later draws until
    // drawWithCache rebuilds the cache.
    return drawWithCache {
        onDrawWithContent(
            BorderPartialDraw(
                position = position,
                width = width,
                color = color
            )
        )
    }
}
