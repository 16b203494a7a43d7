/*
 * Shopify user repository contract: suspend calls return Result instead of throwing, while logout
 * stays synchronous.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.shopify.MultipassToken

interface ShopifyUserRepository {
    /**
     * Takes the creation fields as plain strings; migrationToken may be null.
     */
    suspend fun create(
        shopifyShopDomain: String,
        customerId: String,
        digest: String,
        migrationToken: String?
    ): Result<DataAndMetaResponse<User, Token>>

    suspend fun createMultipassToken(accountId: String): Result<MultipassToken>

    suspend fun getMigrationToken(): Result<ShopifyMigrationToken>

    /**
     * Neither suspends nor returns a value, so it cannot report a failure.
     */
    fun logout()
}
