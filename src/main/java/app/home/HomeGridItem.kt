/*
 * Recycler list item that shows one home model as a card, binding the model and the view model (as
 * link listener) into the card layout.
 */
package app.home

import android.view.View
import app.binding.HomeCardBinding
import app.list.BindingItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

class HomeGridItem(
    val viewModel: HomeViewModel,
    val data: HomeModel
) : BindingItem<HomeCardBinding>() {
    override fun getLayoutId() = R.layout.home_3_item
    override fun bind(viewBinding: HomeCardBinding) {
        viewBinding.linkListener = viewModel
        viewBinding.model = data
        viewBinding.executePendingBindings()
    }
    override fun initializeViewBinding(view: View): HomeCardBinding {
        return HomeCardBinding.bind(view)
    }
    /**
     * Takes half the grid's span count, so two cards share a row; with 4 spans each card takes 2,
     * and with an odd count such as 3 integer division gives 1.
     */
    override fun getSpanSize(spanCount: Int): Int {
        return spanCount / 2
    }
}
