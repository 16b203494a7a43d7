/*
 * Supplies ready-made composable content slots for account dialogs: a navigation-bar caption,
 * three plain text bodies and three text-button labels for RowScope slots. Each slot reads its
 * string resource during composition. The labelled slots also read the context and inspection
 * mode, so previews render without the runtime palette. The lambdas hold no state and can be
 * passed straight into dialog or bar parameters.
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
import theme.LocalAppTypography

object AccountDialogComposables {
    /**
     * The caption keeps the fixed grey 0xFFA0A0A0 in both previews and the running app, using the
     * caption style from the app typography provided through LocalAppTypography.
     */
    val NavigationBarLambda: @Composable () -> Unit = {
        val text = stringResource(2131886264)
        val style = LocalAppTypography.current.caption
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        // The app palette is resolved from the context outside of previews; only fixed colors are used here
        if (!isInspectionMode) {
            Color(getPrimaryColor(context))
        }
        if (!isInspectionMode) {
            Color(getSecondaryColor(context))
        }
        if (!isInspectionMode) {
            Color(getToolbarColor(context))
        }
        Text(text, color = Color(0xFFA0A0A0), style = style)
    }
    /**
     * The three body slots set no color or style, so they take whatever text style the enclosing
     * dialog supplies.
     */
    val WarningTextLambda: @Composable () -> Unit = { Text(stringResource(2131886221)) }
    val DescriptionTextLambda: @Composable () -> Unit = {
        Text(stringResource(2131886213))
    }
    val InfoTextLambda: @Composable () -> Unit = {
        Text(stringResource(2131886214))
    }
    /**
     * At runtime the label color comes from getSecondaryColor on the context, while previews use
     * the fixed 0xFFF44336, so the label still renders without app resources.
     */
    val ConfirmTextButtonLambda: @Composable RowScope.() -> Unit = {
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
    val CancelTextButtonLambda: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.cancel)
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
    /**
     * Same ok string and same color rule as ConfirmTextButtonLambda, reached under a different
     * name.
     */
    val DeleteTextButtonLambda: @Composable RowScope.() -> Unit = {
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
