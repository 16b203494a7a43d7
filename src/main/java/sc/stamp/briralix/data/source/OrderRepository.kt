/*
 * Result-returning order-list fetch, with page and size optional and defaulting to null.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.base.ListResponse

interface OrderRepository {
    suspend fun getOrders(miniAppId: String, page: Int? = null, size: Int? = null): Result<ListResponse<Order>>
}
