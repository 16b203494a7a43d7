/*
 * Turns a published token pair into a sign-in URL on the fragment's configured domain, using the
 * pair's second value as the uuid query parameter, and loads that URL in the fragment's web view.
 */
package app.veldenor.webview

import app.stamps.VeldeNorUrlParser
import sc.stamp.briralix.data.stores_ec.MultipassToken
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment

class MultipassSignInHandler(private val fragment: VeldeNorWebViewFragment) :
    (Pair<MultipassToken, String>) -> Unit {
    override fun invoke(result: Pair<MultipassToken, String>) {
        val (multipassToken, uuid) = result
        with(fragment) {
            val url =
                "${domainConfig.toUrl()}/multipass/sign_in/${multipassToken.token}?uuid=$uuid"
            VeldeNorUrlParser(url)
            binding.webView.loadUrl(url)
        }
    }

}
