/*
 * List item that binds one HomeModel into the home_5_item layout through BaseHomeItemBinding, with
 * the view model as handler.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.BaseHomeItemBinding
import app.item.BindingItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

class Home5Item(
    private val viewModel: HomeViewModel,
    val data: HomeModel
) : BindingItem() {
    /**
     * The cast relies on the binding from createBinding. Pending bindings run at once.
     */
    override fun bindItem(viewBinding: ViewBinding) = (viewBinding as BaseHomeItemBinding).run {
        this.setHandler(viewModel)
        this.setModel(data)
        this.executePendingBindings()
    }

    override fun getLayoutId(): Int = R.layout.home_5_item
    override fun createBinding(view: View): ViewBinding = BaseHomeItemBinding.bind(view)
}
