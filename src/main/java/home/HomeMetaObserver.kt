package home

import androidx.lifecycle.Observer
import app.home.TopSpacingDecoration
import sc.stamp.briralix.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home2Fragment

/** Home 2's meta observer: one top spacing decoration, replaced on each new meta. */
class HomeMetaObserver(private val fragment: Home2Fragment) : Observer<HomeWithMetaModel> {
    override fun onChanged(value: HomeWithMetaModel) {
        // The previous decoration is removed first, so offsets don't stack across meta updates.
        fragment.callbacks?.let { fragment.binding.recycler.removeItemDecoration(it) }
        // callbacks keeps the added decoration so the next update can remove it.
        fragment.callbacks = TopSpacingDecoration(value.meta).also { fragment.binding.recycler.addItemDecoration(it) }
    }
}
