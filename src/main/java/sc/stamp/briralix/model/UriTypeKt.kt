@file:JvmName("UriTypeKt")

package sc.stamp.briralix.model

import app.support.UriChecks

import android.net.Uri

/**
 * URIのタイプを返す。
 */
fun Uri.getUriType(): UriType {
    val s = this.toString()
    // An empty or whitespace-only URI string is UNKNOWN before any scheme check.
    return if (s.isBlank()) {
        UriType.UNKNOWN
    } else {
        // The first match wins, so order matters. After the CUSTOM_SCHEME branch, only scheme
        // "https" reaches the host and path checks.
        when {
            UriChecks.isHttpScheme(this) -> UriType.HTTP
            this.scheme == "intent" -> UriType.INTENT_SCHEME
            // Also catches a null scheme, such as a relative URI.
            !UriChecks.isHttpScheme(this) && this.scheme != "https" && this.scheme != "intent" -> UriType.CUSTOM_SCHEME
            UriChecks.isPdfPath(this) -> UriType.PDF
            UriChecks.isStampsHost(this) -> UriType.STAMPS
            UriChecks.isShopifyUrl(this) -> UriType.SHOPIFY
            UriChecks.isVeldeNorUrl(this) -> UriType.STORES_EC
            // A stampsapp value other than "1" or "2" falls through to UNKNOWN.
            !UriChecks.isStampsHost(this) && this.getQueryParameter("stampsapp") == "1" -> UriType.OPENABLE_OUTSIDE_BROWSER
            !UriChecks.isStampsHost(this) && this.getQueryParameter("stampsapp") == "2" -> UriType.OPENABLE_INSIDE_BROWSER
            else -> UriType.UNKNOWN
        }
    }
}
