package extensions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.styleRefresh

/** Styles home layout 9's pull-to-refresh as the other home screens do. */
fun SwipeRefreshLayout.setup() = styleRefresh()
