/*
 * Called with each new home model, it swaps the recycler view's spacing decoration for one built
 * from the model's meta.
 */
package app.home

import sc.stamp.briralix.model.HomeWithMetaModel
import sc.stamp.briralix.template.ui.home.Home3Fragment

class HomeMetaObserver(private val fragment: Home3Fragment): (HomeWithMetaModel) -> Unit {
    override fun invoke(model: HomeWithMetaModel) {
        // The previous decoration, kept in fragment.factory, is removed first; otherwise each
        // update would stack another decoration and add its spacing again.
        fragment.factory?.let {
            fragment.binding.recyclerView.removeItemDecoration(it)
        }
        Home4SpacingDecoration(model.meta).let {
            fragment.binding.recyclerView.addItemDecoration(it)
            fragment.factory = it
        }
    }
}
