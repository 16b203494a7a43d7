/*
 * Retrofit GET of one screen by id at a given revision.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import sc.stamp.briralix.data.screen.Screen

interface ScreenApiService {
    /**
     * screenId is URL-encoded into the path; revision is a required query parameter.
     */
    @GET("tmpl/screens/{screen_id}")
    suspend fun getScreen(
        @Path("screen_id") screenId: String,
        @Query("revision") revision: String,
    ): Response<Screen>
}
