/*
 * Holds the content slots for an account error dialog: a plain error message and two button labels
 * that both show the ok string. The labels choose their color as in AccountDialogComposables: a
 * fixed color in previews and the context's secondary color otherwise.
 */
package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import sc.stamp.briralix.R
import support.getPrimaryColor
import support.getSecondaryColor
import support.getToolbarColor

object AccountErrorDialogComposables {
    /**
     * Unstyled, so the message takes the surrounding dialog text style.
     */
    val ErrorTextLambda: @Composable () -> Unit =
        { Text(stringResource(2131886393)) }
    val OkTextButtonLambda: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.ok)
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        // Previews fall back to a fixed color instead of the palette read from the context
        if (!isInspectionMode) {
            Color(getPrimaryColor(context))
        }
        val textColor = if (isInspectionMode) Color(0xFFF44336) else Color(getSecondaryColor(context))
        if (!isInspectionMode) {
            Color(getToolbarColor(context))
        }
        Text(text, color = textColor)
    }
    /**
     * A RowScope button label identical to OkTextButtonLambda in text and color rule: the ok
     * string, with the secondary color at runtime and 0xFFF44336 in previews.
     */
    val DeleteAccountDialogLambda: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.ok)
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        if (!isInspectionMode) {
            Color(getPrimaryColor(context))
        }
        val textColor = if (isInspectionMode) Color(0xFFF44336) else Color(getSecondaryColor(context))
        if (!isInspectionMode) {
            Color(getToolbarColor(context))
        }
        Text(text, color = textColor)
    }
}
