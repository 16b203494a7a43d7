/*
 * Declares the suspending user-account calls a data source must provide. The create and login
 * calls return a User paired with a Token in a DataAndMetaResponse, and the reads and update
 * return Data. resetPassword returns a TitleAndDetail, while deleteTemplate and sendPromoCode
 * return nothing, so a caller learns that they failed only when they throw.
 */
package sc.stamp.briralix.data.source

import kotlin.Throws
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.TitleAndDetail
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.UnreadMessages
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.parameter.UpdateUserParameters

/**
 * Every member may throw BriralixApiException. Callers must catch it or wrap the call, for example
 * with runCatching.
 */
interface UserDataSource {
    @Throws(BriralixApiException::class)
    suspend fun create(parameters: CreateUserParameters): DataAndMetaResponse<User, Token>

    @Throws(BriralixApiException::class)
    suspend fun createTemplate(parameters: CreateUserParameters): DataAndMetaResponse<User, Token>

    @Throws(BriralixApiException::class)
    suspend fun deleteTemplate(id: String)

    @Throws(BriralixApiException::class)
    suspend fun getTemplateUnreadMessages(id: String): Data<UnreadMessages>

    @Throws(BriralixApiException::class)
    suspend fun getUser(): Data<User>

    @Throws(BriralixApiException::class)
    suspend fun loginTemplate(parameters: LoginUserParameters): DataAndMetaResponse<User, Token>

    @Throws(BriralixApiException::class)
    suspend fun resetPassword(email: String): TitleAndDetail

    @Throws(BriralixApiException::class)
    suspend fun sendPromoCode(
        id: String,
        promoCode: String,
    )

    @Throws(BriralixApiException::class)
    suspend fun update(parameters: UpdateUserParameters): Data<User>
}
