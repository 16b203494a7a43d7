/*
 * Retrofit declaration fetching a HadashindanUrl with a parameterless GET; the raw Response is
 * returned unchecked.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import sc.stamp.briralix.data.HadashindanUrl

interface NoveraApiService {
    @GET("tmpl/novera/hadashindan_url")
    suspend fun getHadashindanUrl(): Response<HadashindanUrl>
}
