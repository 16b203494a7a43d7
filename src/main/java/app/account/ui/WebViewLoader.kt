/*
 * Starts a multipass login in the fragment's backup web view, using the postal code input as the
 * final path segment, and passes the result to a LoginResultHandler.
 */
package app.account.ui

import app.stamps.ShopifyUrlParser
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

internal class WebViewLoader(private val fragment: ShopifyWebViewFragment) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        val postalCode = fragment.viewModel.postalCodeInput.value
        // Without a postal code nothing is loaded and no state machine event is sent.
        if (postalCode == null) {
            return
        }
        val webView = fragment.binding.backupWebView
        // For example, postal code 1234567 yields the path /account/login/multipass/1234567 on the
        // fragment's domain.
        val url = fragment.domainUrlBuilder
            .uriBuilder()
            .path("/account/login/multipass/$postalCode")
            .toString()
        ShopifyUrlParser(url)
        fragment.loadInWebView(webView, url, LoginResultHandler(fragment))
    }
}
