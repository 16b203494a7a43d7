package sc.stamp.briralix.template.ui.account

import android.webkit.CookieManager
import app.briralix.Briralix
import app.graphics.util.emptyToNull
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.parameter.LoginUserParameters

/**
 * An empty password is passed to login as null, never as an empty string.
 */
suspend fun veldeNorLoginCoroutine(email: String, emailHash: String, password: String, viewModel: LoginVeldeNorViewModel) {
    viewModel.veldeNorUserRepository.login(LoginUserParameters.Data.Email(email, emailHash), password.emptyToNull())
        .onSuccess {
            Briralix.analytics.onLogin()
            (it.meta as Token).veldeNorShopSid?.let { sid ->
                sid.saveToCookie(CookieManager.getInstance(), Briralix.templateAppMetaRepository.veldeNorDomain)
                viewModel.authRepository.veldeNorLoginSessionExpirationAt = sid.expiresAt
            }
            // The UI state holds the email, email hash and password on both success and failure,
            // so a form can be filled again.
            viewModel.mutableUiState.value = AccountScreen.UiState.SucceedState(email, emailHash, password, it.data.attributes as User)
        }.exceptionOrNull()?.let {
            viewModel.mutableUiState.value = AccountScreen.UiState.ErrorState(email, emailHash, password, it)
        }
}
