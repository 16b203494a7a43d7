package app.account.ui

import app.ui.compose.ShopifyWebViewLambda
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

/**
 * Lambda class for session load callback
 */
class SessionLoadLambda(private val fragment: ShopifyWebViewFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val webView = fragment.binding.sessionWebView
        val baseUrl = fragment.urlParser.get().url
        val callbackLambda = ShopifyWebViewLambda(1, fragment)
        // The load uses the binding's session web view and the URL parser's current URL, and
        // passes a callback built with mode 1 for this fragment.
        fragment.loadSession(webView, baseUrl, callbackLambda)
    }
}
