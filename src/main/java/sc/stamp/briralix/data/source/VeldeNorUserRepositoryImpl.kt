/*
 * Turns the caller's data into full request parameters, adding client credentials and the stored
 * uuid. It runs each remote call on ioDispatcher and wraps the outcome in a Result. A successful
 * create or login stores the returned session, and logout deletes it. Session handling comes from
 * SessionManageable, which is why authDataSource is overridden here.
 */
package sc.stamp.briralix.data.source

import app.briralix.Briralix
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.stores_ec.MultipassToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ioDispatcher defaults to Dispatchers.IO but can be replaced, for example in tests.
 */
class VeldeNorUserRepositoryImpl(
    private val userDataSource: VeldeNorUserDataSource,
    override val authDataSource: AuthDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : VeldeNorUserRepository, SessionManageable {

    override suspend fun create(
        data: CreateUserParameters.Data,
        promotionCode: String
    ): Result<DataAndMetaResponse<User, Token>> {
        // The config and uuid are read inside the dispatcher, just before the request is built.
        return withContext(ioDispatcher) {
            val config = Briralix.instance.config
            val uuid = authDataSource.uuid
            // A missing clientId or clientSecret becomes an empty string instead of null.
            val parameters = CreateUserParameters(
                config.clientId.orEmpty(),
                config.clientSecret.orEmpty(),
                uuid,
                data,
                promotionCode
            )

            // Any exception from the data source, including BriralixApiException, becomes a failed
            // Result instead of propagating.
            kotlin.runCatching {
                userDataSource.create(parameters)
            }.onSuccess {
                // Runs only on success. A failed sign-up leaves the existing session as it was.
                saveSession(it)
            }
        }
    }

    override suspend fun createMultipassToken(
        returnTo: String,
        uuid: String
    ): Result<MultipassToken> {
        return withContext(ioDispatcher) {
            kotlin.runCatching {
                // No session is saved for a multipass token; the caller just receives it.
                userDataSource.createMultipassToken(returnTo, uuid)
            }
        }
    }

    override suspend fun login(
        data: LoginUserParameters.Data,
        promotionCode: String?
    ): Result<DataAndMetaResponse<User, Token>> {
        return withContext(ioDispatcher) {
            val config = Briralix.instance.config
            val uuid = authDataSource.uuid
            // Built the same way as in create. Here promotionCode may be null and is passed
            // through unchanged.
            val parameters = LoginUserParameters(
                config.clientId.orEmpty(),
                config.clientSecret.orEmpty(),
                uuid,
                data,
                promotionCode
            )

            kotlin.runCatching {
                userDataSource.login(parameters)
            }.onSuccess {
                saveSession(it)
            }
        }
    }

    override fun logout() {
        // Only the local session is cleared; no remote call is made.
        deleteSession()
    }
}
