/*
 * Defines two composable row-scope labels for text buttons: one shows the link string and the
 * other shows the unlink string.
 */
package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.ThemeColors
import sc.stamp.briralix.R

/**
 * TextButton に表示するラベル。
 */
object ButtonContents {

    /**
     * Copies the current theme's button style and replaces only its color, so the other text
     * settings follow the theme. The secondary label uses the same fixed color.
     */
    val primaryContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.linkage_link), style = ThemeColors.current.button.copy(color = Color(0xFF969696)))
    }

    val secondaryContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.linkage_unlink), style = ThemeColors.current.button.copy(color = Color(0xFF969696)))
    }
}
