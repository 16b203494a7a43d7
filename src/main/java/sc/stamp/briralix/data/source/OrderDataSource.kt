/*
 * Declares an order-list fetch for a mini app that may throw BriralixApiException, with page and
 * size defaulting to null.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.base.ListResponse

interface OrderDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getOrders(miniAppId: String, page: Int? = null, size: Int? = null): ListResponse<Order>
}
