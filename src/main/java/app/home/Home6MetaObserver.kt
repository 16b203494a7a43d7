/*
 * Runs for each HomeWithMetaModel: it drops the decoration kept in fragment.navigator, adds a
 * Home7SpacingDecoration built from the meta, and stores it so repeated updates replace it instead
 * of stacking.
 */
package app.home

import sc.stamp.briralix.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home6Fragment

class Home6MetaObserver(
    private val fragment: Home6Fragment
) : Function1<HomeWithMetaModel, Unit> {

    override fun invoke(home: HomeWithMetaModel) {
        fragment.navigator?.let(fragment.binding.recyclerView::removeItemDecoration)
        val spacingDecoration = Home7SpacingDecoration(home.meta)
        fragment.binding.recyclerView.addItemDecoration(spacingDecoration)
        fragment.navigator = spacingDecoration
    }
}
