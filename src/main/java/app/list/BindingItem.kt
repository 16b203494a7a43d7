package app.list

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * A Groupie item over a view binding of type [T] ([initializeViewBinding], [bind]); [getSpanSize]
 * is asked with the grid's span count.
 */
abstract class BindingItem<T : ViewBinding> : Item<BindingItem.Holder<T>>() {

    class Holder<T : ViewBinding>(view: View, val binding: T) : GroupieViewHolder(view)

    abstract fun getLayoutId(): Int
    abstract fun initializeViewBinding(view: View): T
    abstract fun bind(viewBinding: T)

    open fun getSpanSize(spanCount: Int): Int = spanCount

    override fun getLayout(): Int = getLayoutId()
    /**
     * The binding is made once per view holder and reused for each later bind of that holder.
     */
    override fun createViewHolder(itemView: View): Holder<T> = Holder(itemView, initializeViewBinding(itemView))
    override fun bind(viewHolder: Holder<T>, position: Int) = bind(viewHolder.binding)
    /**
     * The position is dropped, so an item's span depends only on the span count; by default it
     * fills the row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = getSpanSize(spanCount)
}
