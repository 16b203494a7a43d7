/*
 * Recycler list item that binds one home model, with the view model as link listener, into the
 * header layout; unlike the grid card it does not override the span size.
 */
package app.home

import android.view.View
import app.binding.HomeItemBinding
import app.list.BindingItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

class HomeListItem(
    val viewModel: HomeViewModel,
    val data: HomeModel
) : BindingItem<HomeItemBinding>() {
    override fun getLayoutId() = R.layout.home_3_header_item
    override fun bind(viewBinding: HomeItemBinding) {
        viewBinding.linkListener = viewModel
        viewBinding.model = data
        // Applies the new values at once, so a recycled view does not show the previous item's
        // data until the next frame.
        viewBinding.executePendingBindings()
    }
    override fun initializeViewBinding(view: View): HomeItemBinding {
        return HomeItemBinding.bind(view)
    }
}
