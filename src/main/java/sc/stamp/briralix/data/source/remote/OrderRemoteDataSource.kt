/*
 * Adapts OrderApiService to OrderDataSource, forwarding the arguments unchanged and returning the
 * unwrapped body instead of a Response.
 */
package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.source.OrderDataSource
import app.support.unwrapOrThrow

class OrderRemoteDataSource(private val apiService: OrderApiService) : OrderDataSource {
    @Throws(BriralixApiException::class)
    override suspend fun getOrders(miniAppId: String, page: Int?, per: Int?): ListResponse<Order> {
        return apiService.getOrders(miniAppId, page, per).unwrapOrThrow()
    }
}
