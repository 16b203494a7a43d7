/*
 * Shows the coupon history list in a fragment whose whole view is a ComposeView. The view model's
 * paging flow is collected into lazy paging items. Those items feed the list, the refresh flag and
 * the pull-to-refresh state. Pulling down and the list's own refresh callback both call refresh on
 * the same items. A 16 dp spacing value is provided to everything drawn inside the scaffold.
 */
package sc.stamp.briralix.template.ui.coupon_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import common.AppTheme
import app.coupons.ui.CouponHistoryComposables
import app.coupons.ui.CouponHistoryViewModel
import sc.stamp.briralix.data.UserCoupon
import theme.LocalSpacing
import theme.Spacing
import util.themeColor
import viewmodel.provideViewModelFactory

class CouponHistoryListFragment : Fragment() {

    /**
     * The view model is scoped to this fragment and built through the shared factory the first
     * time it is read, which happens during composition.
     */
    private val viewModel: CouponHistoryViewModel by viewModels { provideViewModelFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The fragment can outlive its view. Tying disposal to the view tree lifecycle ends the
        // composition when the view is destroyed, not when the fragment is.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                CouponHistoryBodyContent()
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun CouponHistoryBodyContent() {
        // The composable collects during composition and recomposes when load states change.
        // Example: on the first load itemCount is 0, so isRefreshing stays false while refresh is
        // Loading. Pulling a list that holds 20 items makes it true until the refresh finishes.
        val couponItems: LazyPagingItems<UserCoupon> = viewModel.pagingData.collectAsLazyPagingItems()
        // The indicator only shows while a refresh reloads an already filled list.
        val isRefreshing: Boolean = couponItems.run { loadState.refresh == LoadState.Loading && itemCount > 0 }

        val scaffoldState = rememberScaffoldState()
        // Every composable below, including the history list, reads LocalSpacing as 16 dp here.
        CompositionLocalProvider(LocalSpacing provides Spacing(16.dp)) {
            Scaffold(
                scaffoldState = scaffoldState,
            ) { padding ->
                val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = couponItems::refresh)
                Box(
                    modifier = Modifier.pullRefresh(pullRefreshState).padding(padding),
                ) {
                    // The list receives the same refresh callback as the pull gesture, so both
                    // paths reload through couponItems.
                    CouponHistoryComposables.CouponListContent(couponItems, couponItems::refresh)
                    val context = LocalContext.current
                    val inPreview = LocalInspectionMode.current
                    // Declared after the list, so the Box draws it on top of the content at the
                    // top center.
                    PullRefreshIndicator(
                        refreshing = isRefreshing,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                        // Theme colors come from the context, which previews cannot resolve; a fixed color stands in there.
                        contentColor = if (inPreview) Color(0xFFF44336) else Color(themeColor(context)),
                    )
                }
            }
        }

    }

}
