/*
 * Declares the raw remote user calls: sign-up, login and multipass token creation. The repository
 * layer wraps each of them.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.stores_ec.MultipassToken

/**
 * Remote calls behind the Stores EC user repository; failures surface as BriralixApiException
 * rather than as a Result.
 */
interface VeldeNorUserDataSource {
    /**
     * The response carries the User as data and the Token as meta.
     */
    @Throws(BriralixApiException::class)
    suspend fun create(parameters: CreateUserParameters): DataAndMetaResponse<User, Token>

    /**
     * The uuid comes from the caller, unlike create and login, where it travels inside the
     * parameters.
     */
    @Throws(BriralixApiException::class)
    suspend fun createMultipassToken(
        returnTo: String,
        uuid: String
    ): MultipassToken

    @Throws(BriralixApiException::class)
    suspend fun login(parameters: LoginUserParameters): DataAndMetaResponse<User, Token>
}
