/*
 * Shows a full-width row at least 100 dp tall with an underlined error message; each tap calls
 * retry() on the given LazyPagingItems, which asks paging to repeat the failed load. The row is
 * meant to sit in a paged list where a load failed.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor
import theme.LocalAppTypography
import sc.stamp.briralix.R

/**
 * Only items is used for behavior; the row's size and alignment come from the fixed modifier chain
 * inside.
 */
@Composable
fun RetryView(items: LazyPagingItems<*>, modifier: Modifier = Modifier) {

    val context = LocalContext.current
    // Read before the palette because the theme-color lines below branch on it.
    val isInspectionMode = LocalInspectionMode.current
    // The message comes from string resources, so its text follows the device locale.
    val fragmentPagingAdapterStringBagEvenMoreMessagesError = stringResource(id = R.string.fragment_paging_adapter_string_bag_even_more_messages_error)
    val textStyle = LocalAppTypography.current.body

    // Color Palette: fixed colors in previews, theme colors from the context otherwise
    val darkGrayColor = Color(0xFF4D4D4D)
    val lightGrayColor = Color(0xFFB3B3B3)
    val grayColor = Color(0xFFA0A0A0)
    val textColor = Color(0xFF333333)
    val subTextColor = Color(0xFF969696)
    val dividerColor = Color(0xFFCBCBCB)
    val borderColor = Color(0xFFE7E7E7)
    val backgroundColor = Color(0xFFF2F2F2)
    // In previews the context getters are skipped; at runtime each theme color is read from
    // context on every composition.
    val toolbarColor = if (isInspectionMode) backgroundColor else Color(context.getToolbarColor())
    val primaryColor = if (isInspectionMode) Color(0xFFF44336) else Color(context.getPrimaryColor())
    val secondaryColor = if (isInspectionMode) Color(0xFF333333) else Color(context.getSecondaryColor())

    // Retry View
    Box(modifier = Modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = 100.dp)
        .clickable { items.retry() }, contentAlignment = Alignment.Center
    ){
        // Starts from the app typography's body style and uses copy to change only the color, set
        // to the fixed textColor, and add the underline, so the font, size and weight stay as the
        // theme defines them.
        Text(
            text = fragmentPagingAdapterStringBagEvenMoreMessagesError,
            style = textStyle.copy(color = textColor, textDecoration = TextDecoration.Underline)
        )
    }
}
