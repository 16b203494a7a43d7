/*
 * Shows a paged list of orders inside a pull-to-refresh box. Pulling the box calls refresh on the
 * LazyPagingItems, tapping an order goes to the fragment's openOrder, and an indicator is drawn at
 * the top centre over the list.
 */
package sc.stamp.briralix.template.ui.order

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
import androidx.paging.compose.LazyPagingItems
import app.orderhistory.OrderListUi
import app.ui.appColors
import sc.stamp.briralix.data.Order

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderListContent(
  darkTheme: Boolean,
  refreshCallback: LazyPagingItems<Order>,
  fragment: OrderListFragment,
  padding: PaddingValues
) {
  val pullRefreshState = rememberPullRefreshState(darkTheme, { refreshCallback.refresh() })
  // pullRefresh comes before padding, so the pull gesture is picked up across the whole box,
  // padded area included.
  Box(modifier = Modifier.pullRefresh(pullRefreshState).padding(padding)) {
    // The list's own refresh callback and the pull gesture both call refresh on the same
    // LazyPagingItems, so both reload the same paged data.
    OrderListUi.orderList(
      refreshCallback,
      fragment::openOrder,
      refreshCallback::refresh,
      Modifier.fillMaxSize()
    )
    PullRefreshIndicator(
      darkTheme,
      pullRefreshState,
      Modifier.align(Alignment.TopCenter),
      contentColor = appColors().primary
    )
  }
}
