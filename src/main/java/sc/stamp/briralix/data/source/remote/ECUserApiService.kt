/*
 * Declares one Retrofit GET with no parameters that fetches a list response of EC users.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import sc.stamp.briralix.data.ECUser
import sc.stamp.briralix.data.base.ListResponse

interface ECUserApiService {

    @GET("tmpl/ec_users")
    suspend fun getECUsers(): Response<ListResponse<ECUser>>
}
