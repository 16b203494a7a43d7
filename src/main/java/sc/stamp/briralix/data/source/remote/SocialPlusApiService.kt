/*
 * Declares Retrofit POST calls to the sns_integration, authentication and users endpoints under
 * shopify/social_plus, and SocialPlusRemoteDataSource wraps all three.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.shopify.social_plus.CreateUserParameters
import sc.stamp.briralix.data.parameter.shopify.social_plus.SocialPlusAuthenticationParameters

interface SocialPlusApiService {
    /**
     * Response<Void> means no body is decoded, so only the status and headers of the reply carry
     * anything.
     */
    @POST("shopify/social_plus/sns_integration")
    suspend fun addSnsIntegration(
        @Body
        parameters: SocialPlusAuthenticationParameters
    ): Response<Void>

    /**
     * Takes the same parameter type as addSnsIntegration, but expects a User and Token pair in the
     * reply.
     */
    @POST("shopify/social_plus/authentication")
    suspend fun authentication(
        @Body
        parameters: SocialPlusAuthenticationParameters
    ): Response<DataAndMetaResponse<User, Token>>

    @POST("shopify/social_plus/users")
    suspend fun createUser(
        @Body
        parameters: CreateUserParameters
    ): Response<DataAndMetaResponse<User, Token>>
}
