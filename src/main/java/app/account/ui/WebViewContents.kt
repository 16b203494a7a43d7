/*
 * Holds one composable label that shows the Stamps string. Its color comes from the context's
 * toolbarColor, or from a fixed color when the label is rendered in inspection mode.
 */
package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import app.support.toolbarColor
import sc.stamp.briralix.R

/**
 * TextButton に表示するラベル。プレビュー時は固定色で表示する。
 */
object WebViewContents {

    val content: @Composable RowScope.() -> Unit = {
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        Text(text = stringResource(R.string.Stamps), color = if (!isInspectionMode) Color(context.toolbarColor) else Color(0xFFF44336))
    }

}
