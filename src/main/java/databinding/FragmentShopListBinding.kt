/*
 * Inflates fragment_shop_list and keeps its refresh layout, its endless list and its empty view;
 * the empty view is wrapped as its own ViewBinding, so it is handled like the other bindings.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.EndlessRecyclerView

/** View binding of layout fragment_shop_list. */
class FragmentShopListBinding(
    private val rootView: View,
    val refreshLayout: SwipeRefreshLayout,
    val endlessList: EndlessRecyclerView,
    val empty: ViewBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentShopListBinding {
            val root = inflater.inflate(R.layout.fragment_shop_list, parent, attachToParent)
            // The empty view is found once and captured by the lambda below, whose getRoot then
            // returns that same view on every call.
            val emptyView = root.findViewById<View>(R.id.empty)
            return FragmentShopListBinding(
                root,
                root.findViewById(R.id.refreshLayout),
                root.findViewById(R.id.endlessList),
                ViewBinding { emptyView },
            )
        }
    }
}
