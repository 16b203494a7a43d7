/*
 * Maps nullable padding models to absolutePadding. Any missing side becomes 0.dp. absolutePadding
 * keeps left and right fixed under right-to-left layout. CssOffset values are read in CSS order
 * (top, right, bottom, left) and remapped to named sides.
 */
package app.style.modifiers

import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import sc.stamp.briralix.data.screen.attribute.Padding
import sc.stamp.briralix.model.composablehtml.css.CssOffset
import sc.stamp.briralix.model.composablehtml.css.CssSize

/**
 * Applies absolute padding taken from a [Padding]
 */
fun Modifier.applyPadding(
    padding: Padding?
): Modifier {
    // Each numeric side is converted to dp. A null Padding or a null side ends up as 0.dp through
    // applyAbsolutePadding.
    return applyAbsolutePadding(
        left = padding?.left?.let { it.dp },
        top = padding?.top?.let { it.dp },
        right = padding?.right?.let { it.dp },
        bottom = padding?.bottom?.let { it.dp }
    )
}

/**
 * Applies padding using offset values distributed by position
 */
fun Modifier.applyOffsetValues(
    offset: CssOffset?
): Modifier {
    // A null offset becomes four zero sizes. A non-null offset needs at least four values, or the
    // indexing below throws.
    val values = offset?.values ?: List(4) { CssSize.zero }
    val dpValues = values.map {
        it.value.dp
    }
    // Index 0 is top, 1 is right, 2 is bottom, and 3 is left. For values [1, 2, 3, 4], this gives
    // top 1dp, right 2dp, bottom 3dp and left 4dp.
    return absolutePadding(
        left = dpValues[3],
        top = dpValues[0],
        right = dpValues[1],
        bottom = dpValues[2]
    )
}

/**
 * Applies absolute padding distributed by position
 */
fun Modifier.applyAbsolutePadding(
    left: Dp? = null,
    top: Dp? = null,
    right: Dp? = null,
    bottom: Dp? = null
): Modifier {
    val leftPadding = left ?: 0.dp
    val topPadding = top ?: 0.dp
    val rightPadding = right ?: 0.dp
    val bottomPadding = bottom ?: 0.dp

    return absolutePadding(
        left = leftPadding,
        top = topPadding,
        right = rightPadding,
        bottom = bottomPadding
    )
}

/**
 * Applies padding using offset values distributed by position
 */
fun Modifier.applyOffsetPadding(
    offset: CssOffset?
): Modifier {
    // Uses the same null default and index mapping as applyOffsetValues.
    val values = offset?.values ?: List(4) { CssSize.zero }
    val dpValues = values.map {
        it.value.dp
    }

    return absolutePadding(
        left = dpValues[3],
        top = dpValues[0],
        right = dpValues[1],
        bottom = dpValues[2]
    )
}
