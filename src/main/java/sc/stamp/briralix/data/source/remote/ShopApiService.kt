/*
 * Retrofit GET of shop branches for one mini app.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.base.ListResponse

interface ShopApiService {
    /**
     * lat and log default to null, which Retrofit omits from the query.
     */
    @GET("tmpl/shop_branches")
    suspend fun templateShops(
        @Query("mini_app_id") miniAppId: String,
        @Query("page") page: Int,
        @Query("from") from: String,
        @Query("lat") lat: Double? = null,
        @Query("log") log: Double? = null,
    ): Response<ListResponse<Shop>>
}
