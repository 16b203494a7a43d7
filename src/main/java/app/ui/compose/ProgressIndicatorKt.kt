/*
 * Centers a circular progress indicator in a box that fills all available space, tinted with the
 * theme's primary color.
 */
package app.ui.compose

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor

/**
 * Unlike FullWidthProgress, this applies the caller's modifier before fillMaxSize, so padding or a
 * background set by the caller wraps the full-size box.
 */
@Composable
fun ProgressIndicator(modifier: Modifier = Modifier) {

    // Progress
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {

        // Context
        val context = (LocalContext.current)

        // Color Palette: fixed colors in previews, theme colors from the context otherwise
        val isInspectionMode = LocalInspectionMode.current
        val darkGrayColor = Color(0xFF4D4D4D)
        val lightGrayColor = Color(0xFFB3B3B3)
        val grayColor = Color(0xFFA0A0A0)
        val textColor = Color(0xFF333333)
        val subTextColor = Color(0xFF969696)
        val dividerColor = Color(0xFFCBCBCB)
        val borderColor = Color(0xFFE7E7E7)
        val backgroundColor = Color(0xFFF2F2F2)

        // Theme Color
        val toolbarColor = if (isInspectionMode) backgroundColor else Color(context.getToolbarColor())
        // In previews the context getters are never called; at runtime getPrimaryColor() is read
        // and wrapped in Color on every composition of the box content.
        val primaryColor = if (isInspectionMode) Color(0xFFF44336) else Color(context.getPrimaryColor())
        val secondaryColor = if (isInspectionMode) Color(0xFF333333) else Color(context.getSecondaryColor())

        // As the box's only child, the spinner is centered on both axes by contentAlignment,
        // however large the available space is.
        CircularProgressIndicator(color = primaryColor)
    }
}
