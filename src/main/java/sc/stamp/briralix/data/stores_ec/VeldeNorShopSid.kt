/*
 * Writes a session value into the WebView cookie store as a secure, host-only shop_sid cookie that
 * covers the whole site until its expiry time.
 */
package sc.stamp.briralix.data.stores_ec

import android.webkit.CookieManager
import java.util.Date
import okhttp3.Cookie

data class VeldeNorShopSid(val value: String, val expiresAt: Date) {
    fun saveToCookie(cookieManager: CookieManager, domain: String?) {
        // A null domain leaves the cookie store untouched.
        val appDomain = domain ?: return
        val url = "https://$appDomain"
        Cookie.Builder()
            .name("shop_sid")
            .value(value)
            .expiresAt(expiresAt.time)
            .hostOnlyDomain(appDomain)
            .path("/")
            .secure()
            .build().apply {
                // The cookie's text form gets SameSite=None appended before it is stored, and
                // flush persists it.
                cookieManager.setCookie(url, "$this; SameSite=None")
                cookieManager.flush()
            }
    }
}
