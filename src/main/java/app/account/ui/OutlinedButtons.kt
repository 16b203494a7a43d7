/*
 * Defines two outlined-style button contents. outlinedButton has no RowScope receiver and shows
 * cancel_button. It copies the theme text style from ThemeLocal and replaces only the color with a
 * fixed gray, so the other style settings still follow the theme. outlinedTextButton shows
 * update_button colored by getPrimaryColor, or with a fixed color in inspection mode.
 */
package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor
import app.theme.ThemeLocal

val outlinedButton: @Composable () -> Unit = button@{
    // ThemeLocal.local.current can only be read inside composition. It is read unconditionally, so
    // the theme style also applies in inspection mode.
    val textStyle = ThemeLocal.local.current.textStyle
    val context = LocalContext.current
    val isInspectionMode = LocalInspectionMode.current
    // The theme colors are resolved as well, the text uses a fixed gray.
    if (!isInspectionMode) {
        getToolbarColor(context)
    }
    if (!isInspectionMode) {
        getPrimaryColor(context)
    }
    if (!isInspectionMode) {
        getSecondaryColor(context)
    }
    Text(
        text = stringResource(R.string.cancel_button),
        style = textStyle.copy(
            color = Color(0xFF969696)
        )
    )
}

val outlinedTextButton: @Composable RowScope.() -> Unit = button@{
    val context = LocalContext.current
    val isInspectionMode = LocalInspectionMode.current
    // The other theme colors are resolved as well, only the primary one is used.
    if (!isInspectionMode) {
        getToolbarColor(context)
    }
    if (!isInspectionMode) {
        getSecondaryColor(context)
    }
    Text(
        text = stringResource(R.string.update_button),
        color = if (isInspectionMode) {
            Color(0xFFF44336)
        }
        else {
            Color(getPrimaryColor(context))
        }
    )
}
