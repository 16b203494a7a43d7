/*
 * Handles the actions of the auth web view screen by navigating to sign-up, login or legal pages.
 * Each action first checks modalNavigateMode from the navigation arguments. When the flag is set,
 * the action starts a new AuthActivity or WebActivity; otherwise it pushes a destination on this
 * fragment's own NavController. Sign-up and login follow the same backend order as AuthActivity:
 * Shopify, then VeldeNor, then the default account screens. Legal pages pick an in-app, VeldeNor
 * or outside web destination from the URL.
 */
package sc.stamp.briralix.template.ui.account

import android.net.Uri
import androidx.core.net.toUri
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.ui.ActionAuthToCreateAccount
import app.account.ui.ActionAuthToCreateEcAccount
import app.account.ui.ActionAuthToLogin
import app.account.ui.ActionAuthToLoginVeldeNorAccount
import app.account.ui.AuthFlowType
import app.account.ui.AuthFragmentArgs
import app.account.ui.WebViewFragmentBase
import app.briralix.Briralix
import app.briralix.OutsideWebAction
import app.briralix.ShopifyWebAction
import app.briralix.VeldeNorWebAction
import app.briralix.WebAction
import app.stamps.ShopifyUrlParser
import app.stamps.VeldeNorUrlParser
import app.support.isServiceHost
import app.support.isVeldeNorUrl
import sc.stamp.briralix.model.shopify.WebViewMode
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.web.WebActivity

class AuthFragment : WebViewFragmentBase() {
    /**
     * Holds this fragment's navigation arguments, not a view model; only modalNavigateMode is
     * read.
     */
    private val viewModel: AuthFragmentArgs by navArgs()

    override fun openCreate() {
        // In modal mode a separate AuthActivity is started with the CREATE flow, so sign-up runs
        // in its own activity and navigation graph.
        if (viewModel.modalNavigateMode) {
            AuthActivity.launch(this.requireActivity(), AuthFlowType.CREATE)
        } else {
            // 通常のナビゲーションコントローラでスタックに載せる
            if (Briralix.templateAppMetaRepository.isShopifyEnabled) {
                // The custom domain takes precedence over the shop domain, and with neither set
                // this throws IllegalStateException instead of navigating.
                val shopifyDomain = Briralix.templateAppMetaRepository.shopifyCustomDomain
                    ?: Briralix.templateAppMetaRepository.shopifyShopDomain ?: throw IllegalStateException("Missing shopify domain")
                // The trailing slash is stripped before the domain becomes the authority, so a
                // domain given with a trailing slash yields the same https URL with the register
                // path as one without.
                val url = Uri.Builder().scheme("https")
                    .encodedAuthority(shopifyDomain.trimEnd('/'))
                    .path(ShopifyUrlParser.register.second)
                    .toString()
                ShopifyUrlParser(url)
                // The title is null here, unlike the VeldeNor and default branches, which pass the
                // create-account string.
                findNavController().navigate(
                    ShopifyWebAction(
                        url = url,
                        shopifyWebViewMode = WebViewMode.REGISTRATION,
                        title = null,
                        trackingScreen = "\u4f1a\u54e1\u767b\u9332")
                )
            } else if (Briralix.templateAppMetaRepository.isVeldeNorEnabled) {
                findNavController().navigate(ActionAuthToCreateEcAccount(getString(R.string.auth_title_auth_to_create_account)))
            } else {
                findNavController().navigate(ActionAuthToCreateAccount(getString(R.string.auth_title_auth_to_create_account)))
            }
        }
    }

    override fun openLogin() {
        // Same branching as openCreate, with the LOGIN flow, the login path, the LOGIN web view
        // mode and the login title.
        if (viewModel.modalNavigateMode) {
            AuthActivity.launch(this.requireActivity(), AuthFlowType.LOGIN)
        } else {
            // 通常のナビゲーションコントローラでスタックに載せる
            if (Briralix.templateAppMetaRepository.isShopifyEnabled) {
                val shopifyDomain = Briralix.templateAppMetaRepository.shopifyCustomDomain
                    ?: Briralix.templateAppMetaRepository.shopifyShopDomain ?: throw IllegalStateException("Missing shopify domain")
                val url = Uri.Builder().scheme("https")
                    .encodedAuthority(shopifyDomain.trimEnd('/'))
                    .path(ShopifyUrlParser.login.second)
                    .toString()
                ShopifyUrlParser(url)
                findNavController().navigate(
                    ShopifyWebAction(
                        url = url,
                        shopifyWebViewMode = WebViewMode.LOGIN,
                        title = null,
                        trackingScreen = "\u30ed\u30b0\u30a4\u30f3")
                )
            } else if (Briralix.templateAppMetaRepository.isVeldeNorEnabled) {
                findNavController().navigate(ActionAuthToLoginVeldeNorAccount(getString(R.string.auth_title_auth_to_login)))
            } else {
                findNavController().navigate(ActionAuthToLogin(getString(R.string.auth_title_auth_to_login)))
            }
        }
    }

    override fun openPrivacyPolicy() {
        val title = getString(R.string.auth_title_privacy_policy)
        // Nothing opens when no privacy policy URL is configured.
        val url = Briralix.templateAppMetaRepository.privacyPolicyUrl ?: return
        openLegalPage(url, title, "\u30d7\u30e9\u30a4\u30d0\u30b7\u30fc\u30dd\u30ea\u30b7\u30fc")
    }

    override fun openStoresPrivacyPolicy() {
        val title = getString(R.string.auth_title_stores_terms)
        // Without a VeldeNor root shop domain, nothing opens.
        val rootDomain = Briralix.templateAppMetaRepository.veldeNorRootShopDomain ?: return
        val url = "${VeldeNorUrlParser("https://$rootDomain")}/ec/privacy_policy"
        VeldeNorUrlParser(url)
        openLegalPage(url, title, "STORES\u306e\u30d7\u30e9\u30a4\u30d0\u30b7\u30fc\u30dd\u30ea\u30b7\u30fc")
    }

    override fun openTerms() {
        val title = getString(R.string.auth_title_terms)
        // Nothing opens when no terms URL is configured.
        val url = Briralix.templateAppMetaRepository.termsUrl ?: return
        openLegalPage(url, title, "\u5229\u7528\u898f\u7d04")
    }

    /**
     * Shared by the three legal-page actions. trackingScreen and title are passed on to whichever
     * screen opens the URL.
     */
    fun openLegalPage(url: String, title: String, trackingScreen: String) {
        if (viewModel.modalNavigateMode) {
            WebActivity.start(this.requireActivity(), title, url, trackingScreen)
        } else {
            val uri = url.toUri()
            // Hosts are checked in order: the service host first, then VeldeNor URLs, and anything
            // else goes to the outside web destination.
            val action: NavDirections = if (uri.isServiceHost()) {
                WebAction(url, trackingScreen, title)
            } else if (uri.isVeldeNorUrl()) {
                VeldeNorWebAction(url, trackingScreen, title)
            } else {
                OutsideWebAction(url, trackingScreen, title)
            }
            findNavController().navigate(action)
        }
    }
}
