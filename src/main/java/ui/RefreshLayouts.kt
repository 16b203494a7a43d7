package ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.styleRefresh

/** Styles the home lists' pull-to-refresh as the other home screens do. */
fun SwipeRefreshLayout.setupRefreshLayout() = styleRefresh()
