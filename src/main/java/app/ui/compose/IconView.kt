package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import coil.compose.AsyncImage
import sc.stamp.briralix.data.screen.attribute.IconStyle
import sc.stamp.briralix.data.screen.content.Icon

/**
 * Draws a component icon at the size of its style, tinted with the style's color when one is set.
 */
@Composable
fun IconView(icon: Icon, attrs: IconStyle, modifier: Modifier?, fillWidth: Boolean) {
    // A null modifier falls back to a bare Modifier. With no content description, accessibility
    // services treat the icon as decorative.
    AsyncImage(
        model = icon.imageUrl,
        contentDescription = null,
        modifier = (modifier ?: Modifier).size(attrs.size, fillWidth),
        colorFilter = attrs.color?.let { ColorFilter.tint(it.toColor()) },
    )
}
