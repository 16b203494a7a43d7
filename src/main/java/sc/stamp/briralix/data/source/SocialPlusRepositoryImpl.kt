/*
 * Runs social-login requests against the remote data source on an I/O dispatcher and reports each
 * outcome as a Result rather than a thrown exception. Authentication and user creation build
 * parameter objects and call the data source. On success they pass the response to setUser, which
 * copies its user and token into the auth data source. SNS integration stores nothing. A failing
 * call becomes a Result failure before onSuccess runs, so no session is written.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.shopify.social_plus.CreateUserParameters
import sc.stamp.briralix.data.parameter.shopify.social_plus.SocialPlusAuthenticationParameters
import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.data.shopify.social_plus.SocialPlusProvider

class SocialPlusRepositoryImpl(
    private val authDataSource: AuthDataSource,
    private val socialPlusDataSource: SocialPlusDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SocialPlusRepository {

    /**
     * Writes the user and then the token from one response, so both stored values come from the
     * same backend reply.
     */
    private fun setUser(response: DataAndMetaResponse<User, Token>) {
        authDataSource.setUser(response.data)
        authDataSource.token = response.meta.token
    }

    override suspend fun addSnsIntegration(miniAppId: Int, provider: SocialPlusProvider, lineCertificate: LineCertificate): Result<Unit> =
        withContext(ioDispatcher) {
            kotlin.runCatching {
                // The device uuid is read from the auth source on each call rather than passed in.
                val uuid = authDataSource.uuid
                val params = SocialPlusAuthenticationParameters(
                    miniAppId,
                    provider,
                    uuid,
                    lineCertificate
                )
                // Whatever this call returns is discarded, since the lambda's result type is Unit.
                socialPlusDataSource.addSnsIntegration(params)
            }
        }

    override suspend fun authentication(miniAppId: Int, provider: SocialPlusProvider, lineCertificate: LineCertificate): Result<DataAndMetaResponse<User, Token>> =
        withContext(ioDispatcher) {
            kotlin.runCatching {
                val uuid = authDataSource.uuid
                val params = SocialPlusAuthenticationParameters(miniAppId, provider, uuid, lineCertificate)
                socialPlusDataSource.authentication(params)
            }.onSuccess { response ->
                // Only store the session when the backend already knows this user
                if (response.meta.isUserFound) {
                    setUser(response)
                }
            }
        }

    /**
     * Unlike the other calls, the uuid comes from the caller, and a successful response is always
     * stored.
     */
    override suspend fun createUser(miniAppId: Int, email: String, socialPlusIdentifier: String, uuid: String): Result<DataAndMetaResponse<User, Token>> =
        withContext(ioDispatcher) {
            kotlin.runCatching {
                socialPlusDataSource.createUser(
                    CreateUserParameters(
                        miniAppId,
                        email,
                        socialPlusIdentifier,
                        uuid
                    )
                )
            }.onSuccess { response ->
                setUser(response)
            }
        }
}
