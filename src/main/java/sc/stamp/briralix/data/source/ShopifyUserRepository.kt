package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.shopify.MultipassToken

/**
 * Suspending calls report errors through Result; logout is synchronous and returns nothing.
 */
interface ShopifyUserRepository {
    suspend fun create(
        miniAppId: String,
        appStampId: String,
        providerId: String,
        accessToken: String
    ): Result<DataAndMetaResponse<User, Token>>

    suspend fun createMultipassToken(accountId: String): Result<MultipassToken>

    suspend fun getMigrationToken(): Result<ShopifyMigrationToken>

    fun logout()
}
