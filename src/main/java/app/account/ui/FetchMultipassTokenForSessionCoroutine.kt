/*
 * Asks for a multipass token for the store key and posts a one-shot event that opens a web view.
 * On success the event carries a multipass login URL; on failure it carries the store key itself.
 * The fetching flag is true while the request runs, and the web session creation time is updated
 * before the URL is built.
 */
package app.account.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import app.log.AppLog
import app.stamps.OneShotEvent
import app.stamps.ShopifyUrlParser
import kotlinx.coroutines.launch

fun ShopifyWebViewViewModel.fetchMultipassTokenForSession(storeKey: String) {
    viewModelScope.launch {
        isFetchingStampsToken.value = true
        shopifyUserRepository.createMultipassToken(storeKey).onSuccess { response ->
            Briralix.authRepository.updateShopifyWebSessionCreatedAt()
            // Multipass ログイン用の URL を組み立てる
            val multipassUrl =
                with(Briralix.templateAppMetaRepository) {
                    // The custom domain takes priority over the shop domain. When both are null,
                    // error() throws an IllegalStateException.
                    val shopifyUrl = shopifyCustomDomain ?: shopifyShopDomain ?: error("Missing shopify domain")
                    // A trailing '/' is trimmed from the domain, so joining it with the absolute
                    // login path does not give a doubled slash. The token is appended as the last
                    // path segment.
                    ShopifyUrlParser(
                        Uri.Builder()
                            .scheme("https")
                            .encodedAuthority(shopifyUrl.trimEnd('/'))
                            .path("/account/login/multipass/${response.token}")
                            .toString()
                    )
                }.url
            openWebViewEvent.value = OneShotEvent(multipassUrl)
        }.onFailure { error ->
            AppLog.instance.logError(error)
            // The error is logged first. The raw store key is then posted as the address to open,
            // in place of a login URL.
            openWebViewEvent.value = OneShotEvent(storeKey)
        }
        isFetchingStampsToken.value = false
    }
}
