package app.account.ui

import app.ui.compose.ShopifyWebViewLambda
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

/**
 * Lambda class for session load callback
 */
class SessionLoadLambda(private val fragment: ShopifyWebViewFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val webView = fragment.binding.backupWebView
        val baseUrl = fragment.domainUrlBuilder.build().url
        val callbackLambda = ShopifyWebViewLambda(1, fragment)
        // The load uses the binding's backup web view and the shop's top page, and
        // passes a callback built with mode 1 for this fragment.
        fragment.loadInWebView(webView, baseUrl, callbackLambda)
    }
}
