/*
 * dangerButton is a row-scoped composable that shows the update_button string. When
 * LocalInspectionMode is true, it skips getToolbarColor, getSecondaryColor and getPrimaryColor and
 * colors the text with a fixed value. At run time, the color comes from getPrimaryColor of the
 * current context.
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

val dangerButton: @Composable RowScope.() -> Unit = button@{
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
