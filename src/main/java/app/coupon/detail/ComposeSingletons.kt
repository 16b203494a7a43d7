/*
 * Defines two themed single-line label composables as fixed lambdas inside an object, so each is
 * built once and the same instance is reused wherever it is passed.
 */
package app.coupon.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import sc.stamp.briralix.template.R
import theme.AppTheme

internal object ComposeSingletons {
    /**
     * Runs with a RowScope receiver but places just one Text, using the label style recoloured
     * with the secondary text colour.
     */
    val actionContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.coupon_detail_title),
            style = AppTheme.typography.label.copy(color = AppTheme.colors.textSecondary),
        )
    }

    /**
     * Cuts the text with an ellipsis after one line, so a long string never wraps.
     */
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.coupon_detail_use_coupon),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.label.copy(color = AppTheme.colors.textSecondary),
        )
    }
}
