/*
 * Declares one Retrofit GET for a stamp card and sends the id as the mini_app_id query parameter,
 * which Retrofit URL-encodes.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.briralix.data.StampCard
import sc.stamp.briralix.data.base.DataResponse

interface StampCardApiService {
    @GET("tmpl/stamp_card")
    suspend fun get(
        @Query("mini_app_id")
        miniAppId: String
    ): Response<DataResponse<StampCard>>
}
