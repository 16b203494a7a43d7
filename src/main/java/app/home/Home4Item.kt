/*
 * Grid item that shows one HomeModel in the home_4_item layout. The binding comes from
 * BaseHomeCardBinding, and the view model is set as its handler.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.BaseHomeCardBinding
import app.item.BindingItem
import sc.stamp.briralix.R
import sc.stamp.briralix.model.HomeModel

class Home4Item(
    private val viewModel: HomeViewModel,
    val data: HomeModel
) : BindingItem() {
    /**
     * The cast expects the binding made by createBinding. executePendingBindings pushes the
     * handler and model into the views now, not on the next frame.
     */
    override fun bindItem(viewBinding: ViewBinding) = (viewBinding as BaseHomeCardBinding).run {
        this.setHandler(viewModel)
        this.setModel(data)
        this.executePendingBindings()
    }

    override fun getLayoutId(): Int = R.layout.home_4_item
    override fun createBinding(view: View): ViewBinding = BaseHomeCardBinding.bind(view)
    /**
     * Half the grid's columns (asked with the span count): two cards a row.
     */
    override fun getSpanSize(position: Int): Int = position / 2
}
