package app.home

import sc.stamp.briralix.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home1Fragment

internal class HomeMetaObserver2(
    private val fragment: Home1Fragment
) : (HomeWithMetaModel) -> Unit {
    /**
     * Only one spacing decoration may be attached, otherwise the top offsets would stack on each
     * emission.
     */
    override fun invoke(model: HomeWithMetaModel) {
        // Replace the previous spacing decoration with one for the new meta
        fragment.callbacks?.let { fragment.binding.recycler.removeItemDecoration(it) }
        TopSpacingDecoration(model.meta).also {
            fragment.binding.recycler.addItemDecoration(it)
        }.let { fragment.callbacks = it }
    }
}
