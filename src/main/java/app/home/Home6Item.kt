package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.BaseHomeCardTextBinding
import app.item.BindingItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

/**
 * List item that binds one HomeModel into base_home_card_text, with the view model as handler.
 */
class Home6Item(
    private val viewModel: HomeViewModel,
    val data: HomeModel
) : BindingItem() {
    /**
     * The cast requires the matching binding. Pending bindings execute now so the text is set
     * before measuring.
     */
    override fun bindItem(viewBinding: ViewBinding) = (viewBinding as BaseHomeCardTextBinding).run {
        this.setHandler(viewModel)
        this.setModel(data)
        this.executePendingBindings()
    }

    override fun getLayoutId(): Int = R.layout.base_home_card_text
    override fun createBinding(view: View): ViewBinding = BaseHomeCardTextBinding.bind(view)
}
