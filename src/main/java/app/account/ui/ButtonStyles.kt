/*
 * Defines composable lambdas for button contents and a label. primaryButton and secondaryButton
 * each show the update_button string. In inspection mode they skip all context color lookups and
 * use a fixed color; otherwise the text color comes from getPrimaryColor. labelText shows a string
 * looked up by a numeric resource id.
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

/**
 * The RowScope receiver lets this lambda be passed where a row-scoped content slot is expected.
 */
val primaryButton: @Composable RowScope.() -> Unit = button@{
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

val labelText: @Composable () -> Unit = {
    Text(text = stringResource(2131886393))
}

/**
 * Renders the same text and color as primaryButton, taking the same inspection-mode branch.
 */
val secondaryButton: @Composable RowScope.() -> Unit = button@{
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
