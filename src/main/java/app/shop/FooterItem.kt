/*
 * Groupie item that binds the home view model into groupie_shopify_search_banner_item through data
 * binding; the view model is its only state.
 */
package app.shop

import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.ViewModelBinding
import app.home.HomeViewModel
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R

/** The search banner placed above the EC products of the home list. */
class FooterItem(private val viewModel: HomeViewModel) : BindableItem<ViewModelBinding>() {
    override fun getLayout() = R.layout.groupie_shopify_search_banner_item

    override fun bind(viewBinding: ViewModelBinding, position: Int) {
        viewBinding.setViewModel(viewModel)
        // Applies the binding at once, so the banner is ready when it is first drawn.
        viewBinding.executePendingBindings()
    }

    /**
     * Throws if the view has no data binding, since DataBindingUtil.bind returns null in that
     * case.
     */
    override fun initializeViewBinding(view: View): ViewModelBinding = DataBindingUtil.bind(view)!!
}
