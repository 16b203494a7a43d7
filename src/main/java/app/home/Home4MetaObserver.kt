/*
 * Runs for each HomeWithMetaModel and swaps the recycler view's spacing. It removes the decoration
 * held in fragment.factory, then adds and stores a new Home5SpacingDecoration for the meta, so
 * decorations never stack.
 */
package app.home

import sc.stamp.briralix.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home4Fragment

class Home4MetaObserver(
    private val fragment: Home4Fragment
) : Function1<HomeWithMetaModel, Unit> {

    override fun invoke(home: HomeWithMetaModel) {
        fragment.factory?.let(fragment.binding.recyclerView::removeItemDecoration)
        val spacingDecoration = Home5SpacingDecoration(home.meta)
        fragment.binding.recyclerView.addItemDecoration(spacingDecoration)
        fragment.factory = spacingDecoration
    }
}
