/*
 * Renders a remote image, SVG included, through Coil, sized, bordered and corner-rounded from an
 * Image attribute object. AttributedImage builds a modifier chain from the attributes, then passes
 * it with the URL and a light-gray placeholder painter to AsyncImage.
 */
package app.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import image.rememberPlaceholderPainter
import sc.stamp.briralix.data.screen.attribute.Image

/** Shown while an image loads. */
private val ImagePlaceholder: () -> Color = { Color.LightGray }

object ImageComposables {

    @Composable
    fun AttributedImage(imageUrl: String, imageAttributes: Image, modifier: Modifier, fillWidth: Boolean = false) {
        // Built on every composition, with SVG decoding support
        val imageLoader = ImageLoader.Builder(LocalContext.current)
            .components { add(SvgDecoder.Factory()) }
            .build()
        val placeholder: Painter = rememberPlaceholderPainter(ImagePlaceholder)
        val size = imageAttributes.size
        var thisModifier = modifier.size(size, true)
        val border = imageAttributes.border
        val cornerRadius = imageAttributes.cornerRadius
        val borderWidth = border?.width?.dp
        val borderColor = border?.color?.toColor()

        // A border is added only when its width is set and not zero. A width of 0 leaves just the
        // rounded clip. A missing color becomes Color.Unspecified.
        if (borderWidth != null && borderWidth != 0.dp) {
            thisModifier = thisModifier.border(borderWidth, borderColor ?: Color.Unspecified, RoundedCornerShape(cornerRadius.dp))
        }
        // The clip comes after the border in the chain, so it shapes the image content. The border
        // uses the same corner radius, so its outline matches the clip.
        thisModifier = thisModifier.clip(RoundedCornerShape(imageAttributes.cornerRadius.dp))

        // ContentScale.Fit scales the whole image to fit inside the bounds and keeps its aspect
        // ratio.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = thisModifier,
            placeholder = placeholder,
            contentScale = ContentScale.Fit,
        )
    }
}
