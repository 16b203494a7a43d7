package image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

/**
 * A painter filled with the given color, shown while an image loads.
 */
@Composable
fun rememberPlaceholderPainter(color: () -> Color): Painter {
    return remember { ColorPainter(color()) }
}
