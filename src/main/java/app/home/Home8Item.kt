package app.home

import android.view.View
import app.binding.BaseHomeImageBinding
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

/**
 * List item that binds one HomeModel into home_7_item, with the view model as handler.
 */
class Home8Item(
    private val viewModel: HomeViewModel,
    val data: HomeModel
) : BindableItem<BaseHomeImageBinding>() {
    /**
     * Pending bindings run immediately so the
     * views are filled before layout.
     */
    override fun bind(viewBinding: BaseHomeImageBinding, position: Int) = viewBinding.run {
        this.setHandler(viewModel)
        this.setModel(data)
        this.executePendingBindings()
    }

    override fun getLayout(): Int = R.layout.home_7_item
    override fun initializeViewBinding(view: View): BaseHomeImageBinding = BaseHomeImageBinding.bind(view)
}
