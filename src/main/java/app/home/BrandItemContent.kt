/*
 * Renders one brand link as a lazy list item, sized by the group's image aspect ratio and spaced
 * from the links before it.
 */
package app.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import sc.stamp.briralix.data.OriginalHomeMeta

internal class BrandItemContent(
  private val links: List<OriginalHomeMeta.BrandGroup.Link>,
  private val onLinkClick: (OriginalHomeMeta.BrandGroup.Link) -> Unit,
  private val group: OriginalHomeMeta.BrandGroup,
) {
  @Composable
  fun LazyItemScope.Content(index: Int) {
    val link = links[index]
    val modifier = Modifier
    // A spacer comes before every link but the first, so gaps fall only between links.
    if (index != 0) {
      Spacer(modifier = Modifier.padding(12.dp))
    }
    // Keyed on onLinkClick, so a new adapter is built only when a different callback instance
    // arrives across recompositions.
    val onClick = remember(onLinkClick) { BrandLinkClickAdapter(onLinkClick) }
    HomeBrandGroupRenderer.renderBrandLink(link, onClick, modifier.aspectRatio(group.imageSize.aspectRatio, true))
  }
}
