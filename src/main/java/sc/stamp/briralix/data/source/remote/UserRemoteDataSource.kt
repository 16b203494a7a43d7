/*
 * Sends each user and template operation through one UserApiService and holds no state beyond it,
 * so calls need no set order. Methods differ only in how much of the unwrapped body they keep:
 * some return it whole with its Token meta, others only its data or value part.
 */
package sc.stamp.briralix.data.source.remote

import app.support.unwrapOrThrow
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
import sc.stamp.briralix.data.source.UserDataSource

/**
 * Remote implementation of UserDataSource: each call goes to UserApiService and passes the
 * response through unwrapOrThrow, so callers get the unwrapped body or an BriralixApiException,
 * never a raw response.
 */
class UserRemoteDataSource(
    private val apiService: UserApiService
) : UserDataSource {

    @Throws(BriralixApiException::class)
    override suspend fun create(parameters: CreateUserParameters): DataAndMetaResponse<User, Token> {
        // Returns the whole unwrapped body so the caller receives both the User and its Token.
        return apiService.create(parameters).unwrapOrThrow()
    }

    @Throws(BriralixApiException::class)
    override suspend fun createTemplate(parameters: CreateUserParameters): DataAndMetaResponse<User, Token> {
        return apiService.createTemplate(parameters).unwrapOrThrow()
    }

    @Throws(BriralixApiException::class)
    override suspend fun deleteTemplate(templateId: String) {
        // The unwrapped body is discarded; the call only matters for raising BriralixApiException
        // on failure.
        apiService.deleteTemplate(templateId).unwrapOrThrow()
    }

    @Throws(BriralixApiException::class)
    override suspend fun getTemplateUnreadMessages(templateId: String): Data<UnreadMessages> {
        // Only the data field of the unwrapped body is returned.
        return apiService.templateUnreadMessages(templateId).unwrapOrThrow().data
    }

    @Throws(BriralixApiException::class)
    override suspend fun getUser(): Data<User> {
        return apiService.user().unwrapOrThrow().data
    }

    @Throws(BriralixApiException::class)
    override suspend fun loginTemplate(parameters: LoginUserParameters): DataAndMetaResponse<User, Token> {
        // Like create, keeps the full body so the login Token reaches the caller.
        return apiService.loginTemplate(parameters).unwrapOrThrow()
    }

    @Throws(BriralixApiException::class)
    override suspend fun resetPassword(email: String): TitleAndDetail {
        // Reads the body's value field rather than data, so the result is a TitleAndDetail.
        return apiService.resetPassword(email).unwrapOrThrow().value
    }

    @Throws(BriralixApiException::class)
    override suspend fun sendPromoCode(email: String, promoCode: String) {
        // As with deleteTemplate, nothing is returned; only a failure is reported, by throwing.
        apiService.sendPromoCode(email, promoCode).unwrapOrThrow()
    }

    @Throws(BriralixApiException::class)
    override suspend fun update(parameters: UpdateUserParameters): Data<User> {
        // Returns only the updated User's data; unlike create, no Token comes back.
        return apiService.update(parameters).unwrapOrThrow().data
    }
}
