/*
 * Provides small composables and a helper used on the home screen. The brand group is drawn inside
 * AppTheme so the theme values it reads are in place. The gray button reads theme colors from the
 * context except in preview mode, where fixed colors are used. The marker helper returns a
 * callback that ignores its first argument and applies only the rotation.
 */
package app.home

import common.AppTheme
import app.util.accentColor
import app.util.primaryColor
import app.util.textColor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

import com.google.android.gms.maps.model.Marker

/**
 * Wraps BrandGroupContent in AppTheme so the renderer's typography lookups resolve against the app
 * theme.
 */
@Composable
fun BrandGroupItemContent(owner: BrandGroupItem) {
    AppTheme {
        BrandGroupContent(owner)
    }
}

@Composable
fun GrayTextButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    val context = LocalContext.current
    val inspectionMode = LocalInspectionMode.current
    // App palette; theme colors come from the context except in previews
    val darkGray = Color(0xFF4D4D4D)
    val lightGray = Color(0xFFB3B3B3)
    val silver = Color(0xFFA0A0A0)
    val charcoal = Color(0xFF333333)
    val gray = Color(0xFF969696)
    val paleGray = Color(0xFFCBCBCB)
    val lighterGray = Color(0xFFE7E7E7)
    val nearWhite = Color(0xFFF2F2F2)
    if (!inspectionMode) {
        Color(primaryColor(context))
    }
    val accent = if (inspectionMode) Color(0xFFF44336) else Color(accentColor(context))
    val text = if (inspectionMode) Color(0xFF333333) else Color(textColor(context))
    // The content color is the fixed gray, so the button's text and icons look the same in
    // previews and in the app.
    TextButton(
        onClick = onClick,
        colors = ButtonDefaults.textButtonColors(contentColor = gray),
        content = content
    )
}

/** Applies a new rotation to [marker]. */
fun markerRotationUpdater(marker: Marker): (Any, Float) -> Unit = { _, rotation ->
    marker.rotation = rotation
}

/**
 * Shows the given string with default Text styling.
 */
@Composable
fun TextContent(text: String) {
    Text(text)
}
