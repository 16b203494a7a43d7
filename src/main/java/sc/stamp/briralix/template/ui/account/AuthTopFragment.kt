/*
 * Top auth screen whose actions always leave the current activity. Sign-up and login start
 * AuthActivity with the CREATE or LOGIN flow, and each legal page opens in WebActivity. Each legal
 * action returns without opening anything when its URL or domain is not configured.
 */
package sc.stamp.briralix.template.ui.account

import app.account.ui.AuthFlowType
import app.account.ui.WebViewFragmentBase
import app.briralix.Briralix
import app.stamps.VeldeNorUrlParser
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.web.WebActivity

class AuthTopFragment : WebViewFragmentBase() {
    override fun openCreate() {
        AuthActivity.launch(this.requireActivity(), AuthFlowType.CREATE)
    }

    override fun openLogin() {
        AuthActivity.launch(this.requireActivity(), AuthFlowType.LOGIN)
    }

    override fun openPrivacyPolicy() {
        val url = Briralix.templateAppMetaRepository.privacyPolicyUrl ?: return
        WebActivity.start(this.requireActivity(), getString(R.string.auth_title_privacy_policy), url, "\u30d7\u30e9\u30a4\u30d0\u30b7\u30fc\u30dd\u30ea\u30b7\u30fc")
    }

    override fun openStoresPrivacyPolicy() {
        val rootDomain = Briralix.templateAppMetaRepository.veldeNorRootShopDomain ?: return
        // The page URL is built from the VeldeNor root shop domain over https.
        val url = "${VeldeNorUrlParser("https://$rootDomain")}/ec/privacy_policy"
        VeldeNorUrlParser(url)
        WebActivity.start(this.requireActivity(), getString(R.string.auth_title_stores_terms), url, "STORES\u306e\u30d7\u30e9\u30a4\u30d0\u30b7\u30fc\u30dd\u30ea\u30b7\u30fc")
    }

    override fun openTerms() {
        val url = Briralix.templateAppMetaRepository.termsUrl ?: return
        WebActivity.start(this.requireActivity(), getString(R.string.auth_title_terms), url, "\u5229\u7528\u898f\u7d04")
    }
}
