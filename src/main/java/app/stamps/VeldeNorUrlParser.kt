package app.stamps

import java.net.URL

class VeldeNorUrlParser(val url: String) {
    /**
     * Only http and https count as absolute, so java.net.URL is only ever given those two schemes.
     */
    val isAbsolute = url.startsWith("http://") || url.startsWith("https://")
    /**
     * Relative URLs get an empty path and are never parsed.
     */
    val path: String = if (isAbsolute) URL(url).path else ""

    override fun toString() = url

    /** An absolute http(s) link (what the my page's cart badge checks), and the link itself. */
    val isValid: Boolean get() = url.startsWith("http://") || url.startsWith("https://")
    val link: String get() = url

    companion object {
        /** A link into the shop's own domain. */
        fun isTargetUrl(link: String): Boolean = app.briralix.Briralix.templateAppMetaRepository.isVeldeNorUrl(link)
        val LOGOUT_PATH = UrlPathPattern("/logout")
        val CART_PATH = UrlPathPattern("/cart")
    }

    class HttpsHost(val host: String) {
        /**
         * The https scheme makes the result absolute, so its path is parsed.
         */
        fun toUrl() = VeldeNorUrlParser("https://$host")
    }
}
