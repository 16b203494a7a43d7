/*
 * Draws a shadow behind the content from an optional DropShadow's colour, radius and offsets in
 * dp, plus a given spread; a null shadow passes nulls for all but spread.
 */
package app.graphics.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.style.modifiers.ShadowDraw
import sc.stamp.briralix.data.screen.attribute.DropShadow

fun Modifier.applyDropShadow(dropShadow: DropShadow?, spread: Dp): Modifier =
    drawBehind(
        ShadowDraw(
            dropShadow?.color?.toColor(),
            spread,
            dropShadow?.radius?.dp,
            dropShadow?.x?.dp,
            dropShadow?.y?.dp,
        ),
    )
