package app.stamps

import java.net.URL

class VeldeNorUrlParser(val url: String) {
    val isAbsolute = url.startsWith("http://") || url.startsWith("https://")
    /**
     * Relative URLs get an empty path and are never parsed.
     */
    val path: String = if (isAbsolute) URL(url).path else ""

    override fun toString() = url

    companion object {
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
