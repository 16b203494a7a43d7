/*
 * Routes a tapped brand link: web links are opened by the view model, and any other link is posted
 * to brandLink for observers.
 */
package app.home

import app.stamps.OneShotEvent
import app.util.isWebLink

import android.net.Uri

import sc.stamp.briralix.data.OriginalHomeMeta.BrandGroup

class LinkClickHandler(private val owner: BrandGroupItem) : (BrandGroup.Link) -> Unit {

    override fun invoke(link: BrandGroup.Link) {
        val viewModel = owner.viewModel
        if (isWebLink(Uri.parse(link.url))) {
            viewModel.openLink(link.url)
        } else {
            // Wrapped in OneShotEvent so observers handle the link only once.
            viewModel.brandLink.value = OneShotEvent(link)
        }
    }
}
