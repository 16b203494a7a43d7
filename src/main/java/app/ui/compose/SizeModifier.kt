package app.ui.compose

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.screen.attribute.Size

/**
 * Sizes to the attribute's width and height; with neither set, keeps its aspect ratio, filling the
 * width when [fillWidth].
 */
fun Modifier.size(size: Size, fillWidth: Boolean): Modifier {
    val width = size.computedWidth
    val height = size.computedHeight
    return when {
        // Both dimensions together win over the ratio. With only one of them set, both are ignored
        // and the ratio is used.
        width != null && height != null -> size(width, height)
        // aspectRatio rejects a ratio of zero or below, so in that case the modifier is returned
        // unchanged.
        size.aspectRatio <= 0f -> this
        fillWidth -> fillMaxWidth().aspectRatio(size.aspectRatio)
        else -> aspectRatio(size.aspectRatio)
    }
}
