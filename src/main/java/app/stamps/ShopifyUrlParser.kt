package app.stamps

import android.net.Uri
import app.briralix.Briralix

/**
 * A URL of the Shopify shop.
 */
class ShopifyUrlParser(val url: String) {
    /**
     * Parsed again on every read, so path and host always follow url; nothing is cached.
     */
    private val uri: Uri get() = Uri.parse(url)

    /** The URL's path, "" when it has none (the shop's top page). */
    val path: String get() = uri.path ?: ""

    /** Whether the URL is on the shop's own or custom domain. */
    val isShopifyHost: Boolean get() = Briralix.templateAppMetaRepository.isShopifyUrl(url)

    /**
     * containsMatchIn finds "/checkout/" or "/checkouts/" anywhere in the path, as in
     * "/123/checkouts/abc"; a path ending in "/checkouts" with no slash after it does not match.
     */
    fun isCheckoutsUrl() = isShopifyHost && CHECKOUTS_PATTERN.containsMatchIn(path)

    /**
     * An exact match, so "/account/login/" with a trailing slash is not the login page.
     * Registration is checked the same way.
     */
    fun isLoginUrl() = isShopifyHost && path == login.second

    fun isRegistrationUrl() = isShopifyHost && path == register.second

    /** The social plus registration form the shop shows after a LINE sign-in. */
    fun isSocialPlusRegistrationUrl() = isShopifyHost && SOCIAL_PLUS_REGISTRATION_PATTERN.matches(path)

    /** The LINE login page (the same URL LineLoginUriHandler opens in a custom tab). */
    fun isLineLoginUrl() = uri.host == "access.line.me" && path == "/oauth2/v2.1/authorize"


    /** Builds URLs of the shop on its domain over https; build() gives the shop's top page. */
    class Builder(private val domain: String) {
        fun uriBuilder(): Uri.Builder = Uri.Builder().scheme("https").authority(domain)

        fun build() = ShopifyUrlParser(uriBuilder().toString())

        /** The shop's logout page, which ends the shop's web session. */
        fun logout() = ShopifyUrlParser(uriBuilder().path("/account/logout").toString())
    }

    /** An absolute http(s) link (what the my page's cart badge checks), and the link itself. */
    val isValid: Boolean get() = url.startsWith("http://") || url.startsWith("https://")
    val link: String get() = url

    companion object {
        /** A link into the shop's own domain. */
        fun isTargetUrl(link: String): Boolean = app.briralix.Briralix.templateAppMetaRepository.isShopifyUrl(link)
        // The account page a multipass login returns to.
        val MULTIPASS = "multipass" to "/account"
        // The shop's sign-up and login pages.
        val register = "register" to "/account/register"
        val login = "login" to "/account/login"

        // Page paths of the shop.
        val TOP_PATTERN = Regex("/?")
        val ACCOUNT_PATTERN = Regex("/account/?")
        val LOGOUT_PATTERN = Regex("/account/logout/?")
        val CAPTCHA_PATTERN = Regex("/challenge/?")
        private val CHECKOUTS_PATTERN = Regex("/checkouts?/")
        /**
         * matches() needs the whole path, so the slash after the app name is required:
         * "/apps/socialplus" alone fails.
         */
        private val SOCIAL_PLUS_REGISTRATION_PATTERN = Regex("/apps/social-?plus/.*")
    }
}
