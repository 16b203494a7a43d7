/*
 * Declares Retrofit calls under tmpl/stores_ec that create a user, log in and request a multipass
 * token. Create and login post a request body, while the token call sends its inputs as query
 * parameters.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.stores_ec.MultipassToken

interface VeldeNorUserApiService {
    @POST("tmpl/stores_ec/users")
    suspend fun create(
        @Body
        parameters: CreateUserParameters
    ): Response<DataAndMetaResponse<User, Token>>

    /**
     * Both values are encoded into the URL query string, so this POST goes out with no request
     * body.
     */
    @POST("tmpl/stores_ec/multipass_token")
    suspend fun createMultipassToken(
        @Query("return_to")
        returnTo: String,
        @Query("uuid")
        uuid: String
    ): Response<MultipassToken>

    @POST("tmpl/stores_ec/users/login")
    suspend fun login(
        @Body
        parameters: LoginUserParameters
    ): Response<DataAndMetaResponse<User, Token>>
}
