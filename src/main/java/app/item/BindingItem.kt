package app.item

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * A Groupie item over a view binding that the subclass creates and fills ([createBinding],
 * [bindItem]); [getSpanSize] is asked with the grid's span count.
 */
abstract class BindingItem : Item<BindingItem.Holder>() {

    class Holder(view: View, val binding: ViewBinding) : GroupieViewHolder(view)

    abstract fun getLayoutId(): Int
    abstract fun createBinding(view: View): ViewBinding
    abstract fun bindItem(viewBinding: ViewBinding)

    open fun getSpanSize(spanCount: Int): Int = spanCount

    override fun getLayout(): Int = getLayoutId()
    /**
     * The binding is made once per view holder and reused for each later bind of that holder.
     */
    override fun createViewHolder(itemView: View): Holder = Holder(itemView, createBinding(itemView))
    override fun bind(viewHolder: Holder, position: Int) = bindItem(viewHolder.binding)
    /**
     * The position is dropped, so an item's span depends only on the span count; by default it
     * fills the row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = getSpanSize(spanCount)
}
