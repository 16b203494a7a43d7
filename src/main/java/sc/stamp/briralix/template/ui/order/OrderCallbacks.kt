package sc.stamp.briralix.template.ui.order

import sc.stamp.briralix.data.Order

/** Opens an order's detail (OrderListFragment::openOrder). */
typealias OpenOrderReference = (Order) -> Unit

/** Loads the orders again (LazyPagingItems::refresh). */
typealias RefreshReference = () -> Unit

/** Takes a tap on an order item's link. */
fun interface OrderItemClickHandler {
    /**
     * Called with the tapped item. OrderDetailFragment opens the item's url and does nothing for
     * an item without one.
     */
    fun onItemClick(item: Order.Item)
}

/** The order's items, under the name the order detail reads. */
val Order.items: List<Order.Item> get() = orderItems
