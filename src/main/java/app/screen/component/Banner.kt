/*
 * Renders a clickable banner image whose tap reports the content's destination through onClick.
 * One rounded shape, built from the image corner radius, is shared by the optional background and
 * border; the drop shadow is chained after that, and the result wraps a Box holding the attributed
 * image.
 */
package app.screen.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.graphics.util.applyDropShadow
import app.style.modifiers.optionalBackground
import app.ui.compose.ImageComposables.AttributedImage
import sc.stamp.briralix.data.screen.component.Banner
import sc.stamp.briralix.data.screen.component.BannerContent
import sc.stamp.briralix.data.screen.content.Destination

@Composable
fun Banner(
    attributes: Banner.Attributes,
    content: BannerContent,
    onClick: (Destination) -> Unit,
    modifier: Modifier,
) {
    // Background and border share this shape, so a corner radius of 8 rounds both at 8.dp.
    val bannerShape = RoundedCornerShape(attributes.image.cornerRadius.dp)

    // The background is only drawn when a color is configured
    val styledModifier = modifier
        .clickable { onClick(content.destination) }
        .optionalBackground(
            color = attributes.bannerContainer.backgroundColor?.toColor(),
            shape = bannerShape
        )

    val borderWidth = attributes.image.border?.width?.dp
    // A border is added only for a non-null, nonzero width; a missing border color falls back to
    // Color.Unspecified.
    val borderModifier = if (borderWidth != 0.dp && borderWidth != null) {
        styledModifier.border(
            width = borderWidth,
            color = attributes.image.border?.color?.toColor() ?: Color.Unspecified,
            shape = bannerShape
        )
    } else {
        // The shadow is chained onto whichever branch was taken, so it applies with or without a
        // border.
        styledModifier
    }.applyDropShadow(attributes.bannerContainer.dropShadow, attributes.image.cornerRadius.dp)


    Box(
        modifier = borderModifier
    ) {
        AttributedImage(
            imageUrl = content.imageUrl,
            imageAttributes = attributes.image.copy(cornerRadius = attributes.image.cornerRadius),
            Modifier,
            fillWidth = false
        )

    }
}
