/*
 * Supplies the order history as a cached paging stream. The Pager, configured with a page size of
 * 20, builds a fresh OrdersPagingSource whenever a new source is needed; that source asks the
 * repository for numbered pages for the configured mini-app and turns each reply into a Page or an
 * Error for the list screen.
 */
package app.orderhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.source.OrderRepository
import app.briralix.Briralix

class OrderListViewModel(private val orderRepository: OrderRepository): ViewModel() {
    /**
     * Read once when the view model is created; every source built later reuses this value.
     */
    private val miniAppId = Briralix.instance.config.miniAppId

    /**
     * cachedIn(viewModelScope) keeps loaded pages for the view model's lifetime, so a screen that
     * collects again reuses them instead of reloading.
     */
    val orders = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { OrdersPagingSource(orderRepository, miniAppId) }
    ).flow.cachedIn(viewModelScope)

    private class OrdersPagingSource(
        private val orderRepository: OrderRepository,
        private val miniAppId: String
    ) : PagingSource<Int, Order>() {

        override fun getRefreshKey(state: PagingState<Int, Order>): Int? {
            // Always start from page 1 when refreshing
            return 1
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
            // The first load has no key, so it requests page 1.
            val page = params.key ?: 1

            // On success each resource's attributes is cast to Order; nextKey is page + 1 only
            // while hasNext is true, e.g. page 3 with more data asks for page 4 next, and null
            // stops appending. A failed result becomes LoadResult.Error.
            return orderRepository.getOrders(miniAppId, page)
                .fold(
                    onSuccess = { orderListEnvelope ->
                        LoadResult.Page(
                            data = orderListEnvelope.data.map { orderResource ->
                                orderResource.attributes as Order
                            },
                            prevKey = null, // No previous page support
                            nextKey = if (orderListEnvelope.hasNext) page + 1 else null
                        )
                    },
                    onFailure = { error ->
                        LoadResult.Error(error)
                    }
                )
        }
    }
}
