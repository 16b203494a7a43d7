package app.orderhistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.ui.theme.appColors
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.template.ui.order.OpenOrderReference
import sc.stamp.briralix.template.ui.order.RefreshReference

/** The order list under the name the order screen calls it by. */
object OrderListUi {
    /**
     * Forwards everything unchanged to OrderListContent.OrderStateContent.
     */
    @Composable
    fun orderList(pagingItems: LazyPagingItems<Order>, onOrderClick: OpenOrderReference, onRefresh: RefreshReference, modifier: Modifier) =
        OrderListContent.OrderStateContent(pagingItems, onOrderClick, onRefresh, modifier)
}

/** One order of the list: its details, tapped to open it, with a divider under it. */
@Composable
fun OrderCard(order: Order, onClick: () -> Unit) {
    // clickable comes before the details' padding, so the whole padded card is the touch target.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        OrderListContent.OrderDetails(order, Modifier.padding(20.dp))
        // A thickness of 0.dp is Compose's hairline, drawn one physical pixel thick.
        Divider(color = appColors().divider, thickness = 0.dp)
    }
}
