/*
 * Ties one link to a click callback so that calling it reports that link.
 */
package app.home

import sc.stamp.briralix.data.OriginalHomeMeta.BrandGroup

class LinkClickAction(
    private val onClick: (BrandGroup.Link) -> Unit,
    private val link: BrandGroup.Link
) : () -> Unit {
    override fun invoke() = onClick(link)
}
