/*
 * Builds the coupon list screen body as a lambda that a scaffold calls with its inner padding. The
 * list sits inside a box that reacts to pull-to-refresh, and a refresh indicator is drawn over it.
 * Both the pull gesture and the list's own refresh callback call refresh on the same paging items.
 * The caller's loading flag alone decides whether the indicator spins.
 */
package sc.stamp.briralix.template.ui.coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.paging.compose.LazyPagingItems
import app.coupon.detail.CouponComposables
import sc.stamp.briralix.data.UserCoupon
import util.themeColor

/**
 * As an extension on CouponListFragment, the body can pass the fragment's openCoupon as the click
 * handler. The returned lambda applies the scaffold padding inside the pull-refresh modifier.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CouponListFragment.CouponListContent(
    loading: Boolean,
    items: LazyPagingItems<UserCoupon>,
): @Composable (PaddingValues) -> Unit = { padding ->

    val pullRefreshState = rememberPullRefreshState(refreshing = loading, onRefresh = items::refresh)

    Box(
        modifier = Modifier
            .pullRefresh(pullRefreshState)
            .padding(padding),
    ) {
        CouponComposables.CouponListContent(
            modifier = Modifier.fillMaxSize(),
            items = items,
            onCouponClick = ::openCoupon,
            onRefresh = items::refresh,
        )
        val context = LocalContext.current
        val inPreview = LocalInspectionMode.current
        // Declared after the list, so inside the Box it draws above the list, pinned to the top
        // center.
        PullRefreshIndicator(
            refreshing = loading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            // Theme colors come from the context, which previews cannot resolve; a fixed color stands in there.
            contentColor = if (inPreview) Color(0xFFF44336) else Color(themeColor(context)),
        )
    }
}
