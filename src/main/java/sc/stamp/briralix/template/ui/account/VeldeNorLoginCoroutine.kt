package sc.stamp.briralix.template.ui.account

import android.webkit.CookieManager
import app.briralix.Briralix
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.parameter.LoginUserParameters

/**
 * An empty promotion code is passed to login as null, never as an empty string.
 */
suspend fun veldeNorLoginCoroutine(email: String, password: String, promotionCode: String, viewModel: VeldeNorAccountViewModel) {
    viewModel.veldeNorUserRepository.login(LoginUserParameters.Data.Email(email, password), promotionCode.ifEmpty { null })
        .onSuccess {
            Briralix.analytics.onLogin()
            (it.meta as Token).veldeNorShopSid?.let { sid ->
                sid.saveToCookie(CookieManager.getInstance(), Briralix.templateAppMetaRepository.veldeNorDomain)
                viewModel.authRepository.veldeNorLoginSessionExpirationAt = sid.expiresAt
            }
            // The UI state holds the email, password and promotion code on both success and failure,
            // so a form can be filled again.
            viewModel.mutableUiState.value = AccountScreen.UiState.Succeed(email, password, promotionCode, it.data.attributes as User)
        }.exceptionOrNull()?.let {
            viewModel.mutableUiState.value = AccountScreen.UiState.Error(email, password, promotionCode, it)
        }
}
