/*
 * Declares the user operations the app calls, with every remote outcome wrapped in a Result. The
 * request credentials are filled in behind this interface.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.stores_ec.MultipassToken

interface VeldeNorUserRepository {
    /**
     * A promotion code is required here, while login accepts null.
     */
    suspend fun create(
        data: CreateUserParameters.Data,
        promotionCode: String
    ): Result<DataAndMetaResponse<User, Token>>

    suspend fun createMultipassToken(
        returnTo: String,
        uuid: String
    ): Result<MultipassToken>

    suspend fun login(
        data: LoginUserParameters.Data,
        promotionCode: String?
    ): Result<DataAndMetaResponse<User, Token>>

    /**
     * Not suspending and returns nothing, so logout involves no remote result.
     */
    fun logout()
}
