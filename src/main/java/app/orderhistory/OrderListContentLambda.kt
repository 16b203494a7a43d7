/*
 * Fills a lazy list with one row per paged order and, depending on the paging append state, a
 * trailing footer row.
 */
package app.orderhistory

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import sc.stamp.briralix.data.Order

internal class OrderListContentLambda(
    private val pagingItems: LazyPagingItems<Order>,
    private val onOrderClick: (Order) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(data: LazyListScope) {
        data.items(
            count = pagingItems.itemCount,
            key = L1.v_2(null, 1, pagingItems),
            contentType = B0.G_2.G(pagingItems),
            itemContent = OrderItemsLambda2(
                pagingItems = pagingItems,
                onOrderClick = onOrderClick,
            )
        )
        // Only the append state is checked. While the next page loads, a loading row follows the
        // orders; after a failed append, a ListItemContent2 row is added; otherwise nothing is
        // added.
        pagingItems.loadState.append.also { state ->
            when (state) {
                LoadState.Loading -> data.item(content = OrderBackComposables.orderBackComposable)
                is LoadState.NotLoading -> {}
                is LoadState.Error -> {
                    data.item(
                        content = ListItemContent2(pagingItems, 1)
                    )
                }
            }
        }

    }
}
