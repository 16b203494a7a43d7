package image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

/**
 * A painter filled with the given color (a light grey without one), shown while an image loads.
 */
@Composable
fun rememberPlaceholderPainter(color: () -> Any?): Painter {
    // remember has no key, so color is read only once; a value that isn't a Color falls back to
    // the grey.
    return remember { ColorPainter(color() as? Color ?: Color(0xFFE0E0E0)) }
}
