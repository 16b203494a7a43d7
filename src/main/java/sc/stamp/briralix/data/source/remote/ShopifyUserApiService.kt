/*
 * Declares the Retrofit calls that create a user, request a multipass token and fetch a migration
 * token under shopify/, and ShopifyUserRemoteDataSource unwraps each Response.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserForShopifyParameters
import sc.stamp.briralix.data.parameter.shopify.MultipassTokenParameters
import sc.stamp.briralix.data.shopify.MultipassToken

interface ShopifyUserApiService {
    /**
     * The paths are relative, so Retrofit joins them to the base URL of whichever client builds
     * this interface.
     */
    @POST("shopify/users")
    suspend fun create(
        @Body
        parameters: CreateUserForShopifyParameters
    ): Response<DataAndMetaResponse<User, Token>>

    @POST("shopify/multipass_token")
    suspend fun createMutlipassToken(
        @Body
        parameters: MultipassTokenParameters
    ): Response<MultipassToken>

    @GET("shopify/migration_token")
    suspend fun getMigrationToken(): Response<ShopifyMigrationToken>
}
