package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.shopify.social_plus.CreateUserParameters
import sc.stamp.briralix.data.parameter.shopify.social_plus.SocialPlusAuthenticationParameters

/**
 * Raw calls that throw BriralixApiException on API errors; wrapping them into Result is left to
 * the repository layer.
 */
interface SocialPlusDataSource {
  @Throws(BriralixApiException::class)
  suspend fun authentication(parameters: SocialPlusAuthenticationParameters): DataAndMetaResponse<User, Token>

  @Throws(BriralixApiException::class)
  suspend fun createUser(parameters: CreateUserParameters): DataAndMetaResponse<User, Token>

  /**
   * Links a provider to an existing account, so unlike the other calls it returns no user or
   * token.
   */
  @Throws(BriralixApiException::class)
  suspend fun addSnsIntegration(parameters: SocialPlusAuthenticationParameters)
}
