/*
 * Retrofit GET of orders for one mini app.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.base.ListResponse

interface OrderApiService {
    /**
     * Retrofit leaves a null page or per out of the query string, so only mini_app_id is then
     * sent.
     */
    @GET("tmpl/orders")
    suspend fun getOrders(
        @Query("mini_app_id") miniAppId: String,
        @Query("page") page: Int?,
        @Query("per") per: Int?,
    ): Response<ListResponse<Order>>
}
