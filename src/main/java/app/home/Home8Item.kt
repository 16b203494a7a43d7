package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.BaseHomeImageBinding
import app.item.BindingItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

/**
 * List item that binds one HomeModel into base_home_image, with the view model as handler.
 */
class Home8Item(
    private val viewModel: HomeViewModel,
    val data: HomeModel
) : BindingItem() {
    /**
     * The cast requires the binding from createBinding. Pending bindings run immediately so the
     * views are filled before layout.
     */
    override fun bindItem(viewBinding: ViewBinding) = (viewBinding as BaseHomeImageBinding).run {
        this.setHandler(viewModel)
        this.setModel(data)
        this.executePendingBindings()
    }

    override fun getLayoutId(): Int = R.layout.base_home_image
    override fun createBinding(view: View): ViewBinding = BaseHomeImageBinding.bind(view)
}
