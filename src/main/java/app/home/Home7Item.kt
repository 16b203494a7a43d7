package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.BaseHomeCardDualTextBinding
import app.item.BindingItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

/**
 * List item that binds one HomeModel into base_home_card_dual_text, with the view model as
 * handler.
 */
class Home7Item(
    private val viewModel: HomeViewModel,
    val data: HomeModel
) : BindingItem() {
    /**
     * The cast requires this layout's binding. executePendingBindings applies the model at once
     * instead of on the next frame.
     */
    override fun bindItem(viewBinding: ViewBinding) = (viewBinding as BaseHomeCardDualTextBinding).run {
        this.setHandler(viewModel)
        this.setModel(data)
        this.executePendingBindings()
    }

    override fun getLayoutId(): Int = R.layout.base_home_card_dual_text
    override fun createBinding(view: View): ViewBinding = BaseHomeCardDualTextBinding.bind(view)
    /**
     * Integer division: positions 4 and 5 both give 2.
     */
    override fun getSpanSize(position: Int): Int = position / 2
}
