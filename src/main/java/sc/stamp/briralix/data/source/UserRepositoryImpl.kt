/*
 * Wraps each user account call of the data source in a Result, running it on ioDispatcher
 * (Dispatchers.IO unless another is injected). Create and login build their parameters from the
 * Briralix config and the auth data source's uuid. Create, login, getUser and update pass a
 * successful response to saveSession, while deleteTemplate clears the session through logout. A
 * failed call comes back as a Result failure and skips the session step, and resetPassword and
 * sendPromoCode never reach it.
 */
package sc.stamp.briralix.data.source

import app.briralix.Briralix
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.TitleAndDetail
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.DataAndMetaResponse
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.parameter.UpdateUserParameters

class UserRepositoryImpl(
    private val userDataSource: UserDataSource,
    override val authDataSource: AuthDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserRepository, SessionManageable {

    override suspend fun createTemplate(
        data: CreateUserParameters.Data.Full,
        promoCode: String?
    ): Result<DataAndMetaResponse<User, Token>> = withContext(ioDispatcher) {
        // Client id, secret and device uuid are read at call time, so a changed Briralix config
        // or auth uuid applies to the next request.
        val param = CreateUserParameters(
            clientId = Briralix.instance.config.clientId.orEmpty(),
            clientSecret = Briralix.instance.config.clientSecret.orEmpty(),
            uuid = authDataSource.uuid,
            user = data,
            promoCode = promoCode
        )
        // onSuccess runs only when the data source call returned without throwing; a thrown error
        // becomes the Result failure and nothing is saved.
        runCatching { userDataSource.createTemplate(param) }.onSuccess {
            saveSession(it)
        }
    }

    override suspend fun deleteTemplate(comment: String): Result<Unit> = withContext(ioDispatcher) {
        // The session is cleared only after the delete call succeeds, so a failed delete leaves
        // the stored session in place.
        runCatching { userDataSource.deleteTemplate(comment) }.onSuccess { logout() }
    }

    override suspend fun getUser(): Result<Data<User>> = withContext(ioDispatcher) {
        runCatching { userDataSource.getUser() }.onSuccess { saveSession(it) }
    }

    override suspend fun loginTemplate(
        data: LoginUserParameters.Data,
        promoCode: String?
    ): Result<DataAndMetaResponse<User, Token>> = withContext(ioDispatcher) {
        val param = LoginUserParameters(
            clientId = Briralix.instance.config.clientId.orEmpty(),
            clientSecret = Briralix.instance.config.clientSecret.orEmpty(),
            uuid = authDataSource.uuid,
            user = data,
            promoCode = promoCode
        )

        runCatching { userDataSource.loginTemplate(param) }.onSuccess {
            saveSession(it)
        }
    }

    /**
     * This is not suspending and not moved onto ioDispatcher, so deleteSession runs on the
     * caller's thread.
     */
    override fun logout() {
        deleteSession()
    }

    override suspend fun resetPassword(email: String): Result<TitleAndDetail> = withContext(ioDispatcher) {
        runCatching { userDataSource.resetPassword(email) }
    }


    override suspend fun sendPromoCode(
        miniAppId: String,
        promoCode: String
    ): Result<Unit> = withContext(ioDispatcher) {
        // Like resetPassword, the result is passed through without saving or clearing the session.
        runCatching { userDataSource.sendPromoCode(miniAppId, promoCode) }
    }

    override suspend fun update(data: UpdateUserParameters.Data): Result<Data<User>> = withContext(ioDispatcher) {
        val param = UpdateUserParameters(data)
        runCatching { userDataSource.update(param) }.onSuccess {
            saveSession(it)
        }
    }

}
