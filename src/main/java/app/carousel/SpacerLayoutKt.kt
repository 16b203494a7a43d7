/*
 * Draws a full-width empty strip whose height in dp and background color come from the layout's
 * attributes.
 */
package app.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import sc.stamp.briralix.data.screen.layout.SpacerLayout

@Composable
fun renderSpacerLayout(
    layout: SpacerLayout,
    modifier: Modifier
) {
    // A missing backgroundColor becomes Color.Unspecified, so the strip paints no fill.
    val bgColor = layout.attributes.backgroundColor?.toColor()
    Spacer(
        modifier = modifier
            .background(bgColor ?: Color.Unspecified)
            .fillMaxWidth()
            .height(layout.attributes.height.dp)
    )
}
