/*
 * Declares Social Plus operations that return Result values. authentication and createUser yield
 * user data with token metadata, while addSnsIntegration reports only success or failure.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.data.shopify.social_plus.SocialPlusProvider

interface SocialPlusRepository {
  suspend fun authentication(
    shopId: Int,
    provider: SocialPlusProvider,
    certificate: LineCertificate,
  ): Result<DataAndMetaResponse<User, Token>>

  /**
   * Unlike the other two calls, provider is a plain String here and no LineCertificate is taken.
   */
  suspend fun createUser(
    shopId: Int,
    shopDomain: String,
    appKey: String,
    provider: String,
  ): Result<DataAndMetaResponse<User, Token>>

  suspend fun addSnsIntegration(
    shopId: Int,
    provider: SocialPlusProvider,
    certificate: LineCertificate,
  ): Result<Unit>
}
