package components

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Scroll listener that calls onLoadMore once the last visible item comes within visibleThreshold
 * items of the end, and again only after the list has grown.
 */
abstract class LoginStateHandler : RecyclerView.OnScrollListener() {
    /**
     * Must be set before the first scroll event, or reading it throws.
     */
    lateinit var layoutManager: RecyclerView.LayoutManager
    var visibleThreshold = 5
    var loading = true
    private var previousTotal = 0

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        val lastVisible = when (val manager = layoutManager) {
            is StaggeredGridLayoutManager -> manager.findLastVisibleItemPositions(null).max()
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            else -> 0
        }
        // loading starts true, so the first scroll only records the count; a load ends only when
        // the count grows.
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        // Example: threshold 5 and 20 items, reaching position 15 calls onLoadMore.
        if (!loading && lastVisible + visibleThreshold >= total) {
            loading = true
            onLoadMore()
        }
    }
}
