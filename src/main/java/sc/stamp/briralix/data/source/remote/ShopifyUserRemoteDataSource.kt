/*
 * Adapts ShopifyUserApiService to the ShopifyUserDataSource contract. Each override makes one
 * suspend call and passes the Retrofit Response to unwrapOrThrow, so callers receive the decoded
 * body type rather than a Response.
 */
package sc.stamp.briralix.data.source.remote

import app.support.unwrapOrThrow
import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserForShopifyParameters
import sc.stamp.briralix.data.parameter.shopify.MultipassTokenParameters
import sc.stamp.briralix.data.shopify.MultipassToken
import sc.stamp.briralix.data.source.ShopifyUserDataSource

class ShopifyUserRemoteDataSource(private val apiService: ShopifyUserApiService) : ShopifyUserDataSource {
    override suspend fun create(parameters: CreateUserForShopifyParameters): DataAndMetaResponse<User, Token> =
        apiService.create(parameters).unwrapOrThrow()

    /**
     * Forwards to createMutlipassToken, which is the service's name for this same call, so
     * renaming either side means updating this mapping.
     */
    override suspend fun createMultipassToken(parameters: MultipassTokenParameters): MultipassToken =
        apiService.createMutlipassToken(parameters).unwrapOrThrow()

    override suspend fun getMigrationToken(): ShopifyMigrationToken =
        apiService.getMigrationToken().unwrapOrThrow()
}
