/*
 * Retrofit declaration for a paged GET of user messages for one mini app, returning the raw
 * Response for callers to unwrap.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.briralix.data.Message
import sc.stamp.briralix.data.base.ListResponse

interface MessageApiService {
    @GET("user_messages")
    suspend fun miniAppMessages(
        @Query("page") page: Int,
        @Query("mini_app_id") miniAppId: String
    ): Response<ListResponse<Message>>
}
