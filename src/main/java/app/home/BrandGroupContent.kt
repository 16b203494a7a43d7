/*
 * Captures a brand group, its link click handler and a modifier, and its composable Content passes
 * all three unchanged to the renderer's renderBrandGroup.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.OriginalHomeMeta

internal class BrandGroupContent(
  private val renderer: HomeBrandGroupRenderer,
  private val group: OriginalHomeMeta.BrandGroup,
  private val onLinkClick: (OriginalHomeMeta.BrandGroup.Link) -> Unit,
  private val modifier: Modifier
) {
  @Composable
  fun Content() {
    renderer.renderBrandGroup(group, onLinkClick, modifier)
  }
}
