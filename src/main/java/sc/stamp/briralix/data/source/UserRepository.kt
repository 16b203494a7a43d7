/*
 * Declares the user account operations: password reset, promo codes, login, sign-up, update, fetch
 * and delete. Each one suspends and returns a Result, except logout, which is a plain call with no
 * result.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.TitleAndDetail
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.parameter.UpdateUserParameters

interface UserRepository {

    suspend fun resetPassword(email: String): Result<TitleAndDetail>

    suspend fun sendPromoCode(code: String, email: String): Result<Unit>

    /**
     * template defaults to null, so callers may log in without one; on success the meta part
     * carries a Token alongside the User.
     */
    suspend fun loginTemplate(
        data: LoginUserParameters.Data,
        template: String? = null
    ): Result<DataAndMetaResponse<User, Token>>

    /**
     * Like loginTemplate, sign-up takes an optional template and on success returns the new User
     * with a Token.
     */
    suspend fun createTemplate(
        full: CreateUserParameters.Data.Full,
        template: String? = null
    ): Result<DataAndMetaResponse<User, Token>>

    fun logout()

    suspend fun deleteTemplate(template: String): Result<Unit>

    suspend fun update(data: UpdateUserParameters.Data): Result<Data<User>>

    suspend fun getUser(): Result<Data<User>>
}
