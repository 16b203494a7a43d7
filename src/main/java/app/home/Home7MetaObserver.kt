/*
 * Runs for each HomeWithMetaModel: it removes the decoration held in fragment.navigator, adds a
 * BrandSpacingDecoration built from the meta, and stores it for the next swap.
 */
package app.home

import sc.stamp.briralix.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home7Fragment

class Home7MetaObserver(
    private val fragment: Home7Fragment
) : Function1<HomeWithMetaModel, Unit> {

    override fun invoke(home: HomeWithMetaModel) {
        fragment.navigator?.let(fragment.binding.recyclerView::removeItemDecoration)
        val spacingDecoration = BrandSpacingDecoration(home.meta)
        fragment.binding.recyclerView.addItemDecoration(spacingDecoration)
        fragment.navigator = spacingDecoration
    }
}
