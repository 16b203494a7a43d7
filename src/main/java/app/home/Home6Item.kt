package app.home

import android.view.View
import app.binding.BaseHomeCardTextBinding
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

/**
 * List item that binds one HomeModel into home_6_header_item, with the view model as handler.
 */
class Home6Item(
    private val viewModel: HomeViewModel,
    val data: HomeModel
) : BindableItem<BaseHomeCardTextBinding>() {
    /**
     * Pending bindings execute now so the text is set
     * before measuring.
     */
    override fun bind(viewBinding: BaseHomeCardTextBinding, position: Int) = viewBinding.run {
        this.setHandler(viewModel)
        this.setModel(data)
        this.executePendingBindings()
    }

    override fun getLayout(): Int = R.layout.home_6_header_item
    override fun initializeViewBinding(view: View): BaseHomeCardTextBinding = BaseHomeCardTextBinding.bind(view)
}
