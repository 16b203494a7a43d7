/*
 * Retrofit GET of point transactions for one mini app, returning the raw Response.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.data.base.ListResponse

interface PointTransactionApiService {
    /**
     * A null page or per is dropped from the query rather than sent empty.
     */
    @GET("tmpl/point_transactions")
    suspend fun getMiteVel(
        @Query("mini_app_id") miniAppId: String,
        @Query("page") page: Int?,
        @Query("per") per: Int?,
    ): Response<ListResponse<PointTransaction>>
}
