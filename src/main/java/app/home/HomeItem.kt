/*
 * Groupie item that binds the home view model as handler and one HomeModel into the home_2 row
 * layout, the same way FirstHomeItem fills its header.
 */
package app.home

import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.HomeTitleCardBinding
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

/** An entry of the home_2 list after the first. */
class HomeItem(private val viewModel: HomeViewModel, private val data: HomeModel) : BindableItem<HomeTitleCardBinding>() {
    override fun getLayout() = R.layout.home_2_item

    override fun bind(viewBinding: HomeTitleCardBinding, position: Int) {
        viewBinding.setHandler(viewModel)
        viewBinding.setModel(data)
        // Applies the bindings at once, so a recycled row shows this model before it is drawn.
        viewBinding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): HomeTitleCardBinding = DataBindingUtil.bind(view)!!
}
