/*
 * Declares the raw Shopify user calls: creating an account, creating a multipass token and
 * fetching a migration token. Each call is a suspend function that takes either a prebuilt
 * parameters object or no arguments at all.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserForShopifyParameters
import sc.stamp.briralix.data.parameter.shopify.MultipassTokenParameters
import sc.stamp.briralix.data.shopify.MultipassToken

/**
 * Calls throw BriralixApiException; create returns the user with the token in the meta part.
 */
interface ShopifyUserDataSource {

    @Throws(BriralixApiException::class)
    suspend fun create(
        parameters: CreateUserForShopifyParameters
    ): DataAndMetaResponse<User, Token>

    @Throws(BriralixApiException::class)
    suspend fun createMultipassToken(parameters: MultipassTokenParameters): MultipassToken

    /**
     * Takes no arguments and returns the token type that ShopifyUserRepository.getMigrationToken
     * wraps in Result.
     */
    @Throws(BriralixApiException::class)
    suspend fun getMigrationToken(): ShopifyMigrationToken
}
