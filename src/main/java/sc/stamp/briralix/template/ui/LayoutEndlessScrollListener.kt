package sc.stamp.briralix.template.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import components.LoginStateHandler

/**
 * A scroll listener built for one EndlessRecyclerView that forwards its load-more signal to that
 * view's onLoadMoreListener.
 */
internal class LayoutEndlessScrollListener(
    private val scrollView: EndlessRecyclerView,
    layoutManager: RecyclerView.LayoutManager
) : LoginStateHandler() {
    init {
        this.layoutManager = layoutManager
        visibleThreshold = 5
        loading = true
        // The threshold scales with the number of spans, so a grid with 3 spans uses 15 items.
        // Other layout managers keep 5.
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                visibleThreshold = 5 * layoutManager.spanCount
            }
            is GridLayoutManager -> {
                visibleThreshold = 5 * layoutManager.spanCount
            }
            else -> {}
        }
    }

    override fun onLoadMore() {
        val scrollview = scrollView
        val listener = scrollview.onLoadMoreListener

        // When no listener has been set, the load-more signal is ignored.
        listener?.onLoadMore(scrollView)
    }
}
