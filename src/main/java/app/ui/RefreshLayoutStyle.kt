package app.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.color.MaterialColors

/** Colours the pull-to-refresh spinner with the theme's primary colour. */
fun SwipeRefreshLayout.styleRefresh() {
    // colorPrimary is resolved from this view's context theme at the time of the call and is not
    // followed later.
    setColorSchemeColors(MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary))
}
