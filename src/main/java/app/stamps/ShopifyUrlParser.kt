package app.stamps

import android.net.Uri

/**
 * A URL of the Shopify shop.
 */
class ShopifyUrlParser(val url: String) {

    /** Builds URLs of the shop on its domain over https; build() gives the shop's top page. */
    class Builder(private val domain: String) {
        fun uriBuilder(): Uri.Builder = Uri.Builder().scheme("https").authority(domain)

        fun build() = ShopifyUrlParser(uriBuilder().toString())

        /** The shop's logout page, which ends the shop's web session. */
        fun logout() = ShopifyUrlParser(uriBuilder().path("/account/logout").toString())
    }

    companion object {
        // The account page a multipass login returns to.
        val MULTIPASS = "multipass" to "/account"
        // The shop's sign-up and login pages.
        val register = "register" to "/account/register"
        val login = "login" to "/account/login"
    }
}
