/*
 * Groupie item that binds the home view model as handler and one HomeModel into the home_2 header
 * layout through data binding.
 */
package app.home

import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.HomeCardBinding4
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

/** The first entry of the home_2 list, in its header layout. */
class FirstHomeItem(private val viewModel: HomeViewModel, private val data: HomeModel) : BindableItem<HomeCardBinding4>() {
    override fun getLayout() = R.layout.home_2_header_item

    override fun bind(viewBinding: HomeCardBinding4, position: Int) {
        viewBinding.setHandler(viewModel)
        viewBinding.setModel(data)
        viewBinding.executePendingBindings()
    }

    /**
     * Throws if the view has no data binding, since DataBindingUtil.bind returns null in that
     * case.
     */
    override fun initializeViewBinding(view: View): HomeCardBinding4 = DataBindingUtil.bind(view)!!
}
