/*
 * Adds the brand links of one group to a lazy list, one item per link.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import sc.stamp.briralix.data.OriginalHomeMeta

internal class BrandRowContent(private val group: OriginalHomeMeta.BrandGroup, private val onLinkClick: (OriginalHomeMeta.BrandGroup.Link) -> Unit) {
  fun LazyListScope.Content() {
    val links = group.links
    val itemContent = BrandItemContent(links, onLinkClick, group)
    // Each item is drawn by BrandItemContent with its index, and a null key leaves the items keyed
    // by position.
    items(count = links.size, key = null, contentType = HomeCallback(0, links)) { index -> itemContent.run { Content(index) } }
  }
}
