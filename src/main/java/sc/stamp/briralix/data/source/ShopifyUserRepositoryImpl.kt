/*
 * Exposes Shopify user operations as Result values by running each ShopifyUserDataSource call on
 * ioDispatcher inside runCatching, so exceptions come back as failures instead of being thrown to
 * the caller. Only create touches session state. It adds the uuid from authDataSource to the
 * request and, on success, hands the response to saveSession. logout reaches deleteSession through
 * the same SessionManageable contract.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserForShopifyParameters
import sc.stamp.briralix.data.parameter.shopify.MultipassTokenParameters
import sc.stamp.briralix.data.shopify.MultipassToken

/**
 * Shopify ユーザ関係を操作するリポジトリクラスの実装
 */
class ShopifyUserRepositoryImpl(
  private val userDataSource: ShopifyUserDataSource,
  override val authDataSource: AuthDataSource,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ShopifyUserRepository,
  SessionManageable {
  override suspend fun getMigrationToken(): Result<ShopifyMigrationToken> = withContext(ioDispatcher) {
    runCatching {
      userDataSource.getMigrationToken()
    }
  }

  override suspend fun create(shopifyShopDomain: String, customerId: String, digest: String, migrationToken: String?): Result<DataAndMetaResponse<User, Token>> =
    withContext(ioDispatcher) {
      runCatching {
        // migrationToken may be null and is passed through unchanged inside
        // CreateUserForShopifyParameters.
        userDataSource.create(
          CreateUserForShopifyParameters(
            shopifyShopDomain,
            customerId,
            digest,
            authDataSource.uuid,
            migrationToken
          )
        )
      }.onSuccess {
        // Runs only when the call succeeded, so saveSession is never called for a failed create.
        saveSession(it)
      }
    }

  override suspend fun createMultipassToken(redirectUrl: String): Result<MultipassToken> = withContext(ioDispatcher) {
    runCatching {
      userDataSource.createMultipassToken(MultipassTokenParameters(redirectUrl))
    }
  }

  override fun logout() {
    deleteSession()
  }
}
