/*
 * Implements SocialPlusDataSource by delegating each method to the matching SocialPlusApiService
 * call. The Response passes through unwrapOrThrow, so the data layer sees plain results instead of
 * Retrofit wrappers.
 */
package sc.stamp.briralix.data.source.remote

import app.support.unwrapOrThrow
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.shopify.social_plus.CreateUserParameters
import sc.stamp.briralix.data.parameter.shopify.social_plus.SocialPlusAuthenticationParameters
import sc.stamp.briralix.data.source.SocialPlusDataSource

class SocialPlusRemoteDataSource(private val apiService: SocialPlusApiService) : SocialPlusDataSource {
    /**
     * Returns Unit. The unwrapped result is discarded, so this call affects callers only through
     * whatever unwrapOrThrow does.
     */
    override suspend fun addSnsIntegration(parameters: SocialPlusAuthenticationParameters) {
        apiService.addSnsIntegration(parameters).unwrapOrThrow()
    }

    override suspend fun authentication(parameters: SocialPlusAuthenticationParameters): DataAndMetaResponse<User, Token> =
        apiService.authentication(parameters).unwrapOrThrow()

    override suspend fun createUser(parameters: CreateUserParameters): DataAndMetaResponse<User, Token> =
        apiService.createUser(parameters).unwrapOrThrow()
}
