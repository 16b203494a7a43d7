/*
 * Shows a circular progress indicator centered in a box that spans the full width and is 100 dp
 * tall, tinted with the theme's primary color.
 */
package app.ui.compose

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor

/**
 * RetryViewLambda composes this function, so the loading row and the retry row share the same
 * full-width, 100 dp footprint.
 */
@Composable
fun FullWidthProgress(modifier: Modifier = Modifier) {

    // Color Palette: fixed colors in previews, theme colors from the context otherwise
    val isInspectionMode = LocalInspectionMode.current
    val context = LocalContext.current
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
    // In previews the getters on context are never called; at runtime the value from
    // getPrimaryColor() is wrapped in Color and read again on each composition.
    val primaryColor = if (isInspectionMode) Color(0xFFF44336) else Color(context.getPrimaryColor())
    val secondaryColor = if (isInspectionMode) Color(0xFF333333) else Color(context.getSecondaryColor())

    // Progress
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(100.dp), contentAlignment = Alignment.Center
    ) {
        // The spinner is the box's only child, so contentAlignment centers it both horizontally
        // and vertically within the 100 dp row.
        CircularProgressIndicator(color = primaryColor)
    }
}
