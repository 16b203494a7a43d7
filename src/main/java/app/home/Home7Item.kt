package app.home

import android.view.View
import app.binding.BaseHomeCardDualTextBinding
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

/**
 * List item that binds one HomeModel into home_6_item, with the view model as
 * handler.
 */
class Home7Item(
    private val viewModel: HomeViewModel,
    val data: HomeModel
) : BindableItem<BaseHomeCardDualTextBinding>() {
    /**
     * executePendingBindings applies the model at once
     * instead of on the next frame.
     */
    override fun bind(viewBinding: BaseHomeCardDualTextBinding, position: Int) = viewBinding.run {
        this.setHandler(viewModel)
        this.setModel(data)
        this.executePendingBindings()
    }

    override fun getLayout(): Int = R.layout.home_6_item
    override fun initializeViewBinding(view: View): BaseHomeCardDualTextBinding = BaseHomeCardDualTextBinding.bind(view)
    /**
     * Integer division: span counts 4 and 5 both give 2.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount / 2
}
