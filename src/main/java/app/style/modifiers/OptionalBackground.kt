package app.style.modifiers

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Draws the background only when a color is given.
 */
fun Modifier.optionalBackground(color: Color?, shape: Shape): Modifier =
    if (color != null) background(color, shape) else this
