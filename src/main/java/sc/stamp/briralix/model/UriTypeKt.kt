/*
 * Classifies an Android Uri into a UriType by testing conditions on its scheme, host, path and
 * query in a fixed order, where the first true branch wins. The top-level getUriType function only
 * delegates to the extension, and the JvmName annotations set the names Java callers see.
 */
@file:JvmName("UriTypeKt")

package sc.stamp.briralix.model

import app.support.isHttpScheme
import app.support.isPdfPath
import app.support.isServiceHost
import app.support.isShopifyUrl
import app.support.isVeldeNorUrl

import android.net.Uri

/** [uri]'s type, in the form some callers name it. */
@JvmName("uriTypeOf")
fun getUriType(uri: Uri): UriType = uri.getUriType()

/**
 * URIのタイプを返す。
 */
fun Uri.getUriType(): UriType {
    val s = this.toString()
    // A blank string form returns UNKNOWN before any scheme checks run.
    return if (s.isBlank()) {
        UriType.UNKNOWN
    } else {
        when {
            isHttpScheme() -> UriType.HTTP
            this.scheme == "intent" -> UriType.INTENT_SCHEME
            !isHttpScheme() && this.scheme != "https" && this.scheme != "intent" -> UriType.CUSTOM_SCHEME
            isPdfPath() -> UriType.PDF
            isServiceHost() -> UriType.STAMPS
            isShopifyUrl() -> UriType.SHOPIFY
            isVeldeNorUrl() -> UriType.STORES_EC
            // A stampsapp query value of "1" gives OPENABLE_OUTSIDE_BROWSER and "2" gives
            // OPENABLE_INSIDE_BROWSER, and any other value falls through to UNKNOWN.
            !isServiceHost() && this.getQueryParameter("stampsapp") == "1" -> UriType.OPENABLE_OUTSIDE_BROWSER
            !isServiceHost() && this.getQueryParameter("stampsapp") == "2" -> UriType.OPENABLE_INSIDE_BROWSER
            else -> UriType.UNKNOWN
        }
    }
}
