package app.stamps

import android.net.Uri

/**
 * A URL of the Shopify shop.
 */
class ShopifyUrlParser(val url: String) {
    /**
     * Builds URLs on the shop's domain over https.
     */
    class Builder(private val domain: String) {
        // Trailing slashes are trimmed because encodedAuthority takes the domain as it stands.
        fun uriBuilder(): Uri.Builder = Uri.Builder().scheme("https").encodedAuthority(domain.trimEnd('/'))

        fun build() = ShopifyUrlParser(uriBuilder().toString())
    }

    companion object {
        // The account page a multipass login returns to.
        val MULTIPASS = "multipass" to "/account"
        val registerPage = "register" to "/account/register"
        val loginPage = "login" to "/account/login"
    }
}
