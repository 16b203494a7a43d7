/*
 * Declares a Retrofit POST that sends one token as a form field and reads no response body.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DeviceTokenApiService {

    @FormUrlEncoded
    @POST("user_devices")
    suspend fun set(
        @Field("token") token: String
    ): Response<Unit>
}
