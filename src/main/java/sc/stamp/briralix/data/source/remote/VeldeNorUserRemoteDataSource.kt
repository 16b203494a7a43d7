package sc.stamp.briralix.data.source.remote

import app.support.unwrapOrThrow
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.source.VeldeNorUserDataSource
import sc.stamp.briralix.data.stores_ec.MultipassToken

/**
 * Remote implementation of VeldeNorUserDataSource; each call unwraps the Retrofit response so
 * callers get the body or an exception, never a raw Response.
 */
class VeldeNorUserRemoteDataSource(private val apiService: VeldeNorUserApiService) : VeldeNorUserDataSource {

    /**
     * Returns the new User and its Token in one envelope, the same shape that login returns.
     */
    override suspend fun create(parameters: CreateUserParameters): DataAndMetaResponse<User, Token> {
        return apiService.create(parameters).unwrapOrThrow()
    }

    override suspend fun login(parameters: LoginUserParameters): DataAndMetaResponse<User, Token> {
        return apiService.login(parameters).unwrapOrThrow()
    }

    /**
     * Sends both the mini app id and the account id to the endpoint. Unlike create and login, the
     * result is a bare MultipassToken rather than a data-and-meta envelope.
     */
    override suspend fun createMultipassToken(
        miniAppId: String,
        accountId: String
    ): MultipassToken {
        return apiService.createMultipassToken(miniAppId, accountId).unwrapOrThrow()
    }
}
