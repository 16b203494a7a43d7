/*
 * Function object that passes each clicked brand link straight to the wrapped callback.
 */
package app.home

import sc.stamp.briralix.data.OriginalHomeMeta

internal class BrandLinkClickAdapter(val onLinkClick: (OriginalHomeMeta.BrandGroup.Link) -> Unit) : (OriginalHomeMeta.BrandGroup.Link) -> Unit {
    override fun invoke(it: OriginalHomeMeta.BrandGroup.Link) {
      onLinkClick(it)
    }
  }
