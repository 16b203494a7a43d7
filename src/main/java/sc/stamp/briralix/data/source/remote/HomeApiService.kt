/*
 * Declares a Retrofit GET that fetches home entries with their meta for one mini app, sending its
 * id as the mini_app_id query parameter.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse

interface HomeApiService {
    @GET("tmpl/home")
    suspend fun originalHome(
        @Query("mini_app_id") miniAppId: String
    ): Response<ListAndMetaResponse<OriginalHome, OriginalHomeMeta>>
}
