/*
 * Runs for each HomeWithMetaModel: it removes the decoration stored in fragment.factory, adds a
 * Home6SpacingDecoration built from the new meta, and keeps it there so the next call can remove
 * it.
 */
package app.home

import sc.stamp.briralix.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home5Fragment

class Home5MetaObserver(
    private val fragment: Home5Fragment
) : Function1<HomeWithMetaModel, Unit> {

    override fun invoke(home: HomeWithMetaModel) {
        fragment.factory?.let(fragment.binding.recyclerView::removeItemDecoration)
        val spacingDecoration = Home6SpacingDecoration(home.meta)
        fragment.binding.recyclerView.addItemDecoration(spacingDecoration)
        fragment.factory = spacingDecoration
    }
}
