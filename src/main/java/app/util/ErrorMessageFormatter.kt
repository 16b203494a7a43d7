package app.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.styleRefresh

/** The home lists' refresh styling, under the name home layouts 3 to 5 call. */
object ErrorMessageFormatter {
    /**
     * This only applies styleRefresh to the layout; no error text is formatted here.
     */
    fun setupRefreshLayout(refreshLayout: SwipeRefreshLayout) = refreshLayout.styleRefresh()
}
