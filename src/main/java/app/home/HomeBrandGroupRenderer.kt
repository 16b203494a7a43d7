/*
 * Lays out a brand group as a column: an optional centred title, then a horizontally scrolling row
 * of link images, then a fixed gap. The row's height comes from the group's image size, so every
 * link image shares that height. Each image loads asynchronously with a transparent placeholder,
 * is clipped to rounded corners and, when tapped, passes its link to the callback given to
 * renderBrandGroup.
 */
package app.home

import image.rememberPlaceholderPainter
import theme.LocalAppTypography

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import sc.stamp.briralix.data.OriginalHomeMeta.BrandGroup

object HomeBrandGroupRenderer {

    @Composable
    fun renderBrandGroup(
        brandGroup: BrandGroup,
        onLinkClick: (BrandGroup.Link) -> Unit,
        modifier: Modifier
    ) {
        Column(modifier) {
            // A visible title is followed by a 16dp gap; with no title only 6dp is left, so the
            // row sits close to the top.
            if (brandGroup.titleVisible) {
                // A null title shows as empty text instead of being skipped.
                renderTitle(brandGroup.title.orEmpty())
                Spacer(Modifier.height(16.dp))
            } else {
                Spacer(Modifier.height(6.dp))
            }

            // Horizontally scrolling row of brand link images
            LazyRow(
                modifier = Modifier.height(brandGroup.imageSize.height.dp),
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                // An empty links list draws no images, but the row still takes its full height.
                items(brandGroup.links) { link ->
                    renderBrandLink(link, onLinkClick, Modifier)
                }
            }

            // This fixed 14dp gap ends every group, whether or not a title was shown.
            Spacer(Modifier.height(14.dp))
        }
    }

    @Composable
    fun renderTitle(title: String) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title
        )
    }

    @Composable
    fun renderBrandLink(
        link: BrandGroup.Link,
        onLinkClick: (BrandGroup.Link) -> Unit,
        modifier: Modifier
    ) {
        val imageUrl = link.imageUrl
        // The placeholder is transparent: nothing shows while the image loads.
        val painter = rememberPlaceholderPainter { Color.Transparent }
        // RoundedCornerShape(5) rounds each corner by 5 percent of the image's shorter side.
        val clipped = modifier.clip(RoundedCornerShape(5))
        // The same LinkClickAction is kept across recompositions until either the callback or the
        // link changes.
        val onClick = remember(onLinkClick, link) { LinkClickAction(onLinkClick, link) }
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = clipped.clickable(onClick = onClick),
            placeholder = painter
        )
    }
}
