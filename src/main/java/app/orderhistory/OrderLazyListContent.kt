package app.orderhistory

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp

import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor

import sc.stamp.briralix.data.Order
import sc.stamp.briralix.template.ui.order.OrderItemClickHandler
import sc.stamp.briralix.template.ui.order.OrderScreenUi

/**
 * This class consists of a [LazyListScope], that will manage displaying a mix of composables and an
 * order item list.
 *
 * @param order Order to be displayed as part of the list.
 * @param itemClickHandler OrderItemClickHandler passed to the composable that handles the clicks on
 * the order item list.
 */
class OrderLazyListContent(
    private val order: Order,
    private val itemClickHandler: OrderItemClickHandler
) : (LazyListScope) -> Unit {

    /**
     * Builds the list in order: top bar, order details, one row per order item, bottom spacer.
     */
    override operator fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            // Top of the screen content
            item(content = OrderDetailComposables.orderTopBarComposable)
            // Order details
            item {
                OrderScreenUi.orderDetails(order, modifier = Modifier.padding(20.dp))
                val context = LocalContext.current
                val inPreview = LocalInspectionMode.current
                // Outside of previews the app colours are read from the context.
                if (!inPreview) {
                    Color(getPrimaryColor(context))
                    Color(getSecondaryColor(context))
                    Color(getToolbarColor(context))
                }
                Divider(color = Color(0xFFE7E7E7), thickness = 0.dp)
            }
            // Section showing the selected order's item list
            val orderItems = order.orderItems
            // An order with no items still shows the top bar, details and bottom spacer.
            items(
                items = orderItems,
                contentType = OrderItemKeyLambda,
                itemContent = { item ->
                    OrderScreenUi.itemRow(
                        item,
                        itemClickHandler,
                        modifier = Modifier.padding(20.dp)
                    )
                    val context = LocalContext.current
                    val inPreview = LocalInspectionMode.current
                    // Outside of previews the app colours are read from the context.
                    if (!inPreview) {
                        Color(getPrimaryColor(context))
                        Color(getSecondaryColor(context))
                        Color(getToolbarColor(context))
                    }
                    Divider(color = Color(0xFFE7E7E7), thickness = 0.dp)
                }
            )
            // Bottom of the screen content
            item(content = OrderDetailComposables.orderBottomBarComposable)
        }
    }
}
