package sc.stamp.briralix.template.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import components.LoginStateHandler

/**
 * A RecyclerView that asks for more items near the end of the list. It adds a scroll listener,
 * created once from its layout manager, and that listener calls back into onLoadMoreListener.
 */
class EndlessRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    interface OnLoadMoreListener {
        fun onLoadMore(recyclerView: EndlessRecyclerView)
    }

    internal var onLoadMoreListener: OnLoadMoreListener? = null

    private val scrollListenerLazy: LoginStateHandler by lazy {
        // The layout manager must be set before scrollListener is first read, or the !! throws.
        // The listener keeps this first layout manager even if it is later replaced.
        LayoutEndlessScrollListener(this, layoutManager!!)
    }

    internal val scrollListener: LoginStateHandler
        get() = scrollListenerLazy

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnScrollListener(scrollListener)
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        onLoadMoreListener = listener
        val old = scrollListener
        // The lazy value is always the same instance, so removing it before adding it again keeps
        // it from being registered twice.
        removeOnScrollListener(old)
        addOnScrollListener(scrollListener)
    }
}
