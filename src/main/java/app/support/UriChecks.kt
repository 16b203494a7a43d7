/*
 * Uri predicates used to classify links: plain http, PDF paths, the service's own hosts, store
 * hosts, and whether opening a link needs a logged-in user. The store checks consult the template
 * app meta repository.
 */
package app.support

import android.net.Uri
import app.briralix.Briralix

fun Uri.isHttpScheme(): Boolean {
    return scheme == "http"
}

fun Uri.isPdfPath(): Boolean {
    return path?.endsWith(".pdf") == true
}

fun Uri.isServiceHost(): Boolean {
    // The patterns must match the whole host with any prefix, so a.portal.example matches but
    // portal.example.com does not; the unescaped dots match any character.
    return host?.matches(Regex(".*portal.example")) == true ||
            host?.matches(Regex(".*portal-staging.example")) == true
}

fun Uri.isShopifyUrl(): Boolean {
    return Briralix.templateAppMetaRepository.isShopifyUrl(toString())
}

fun Uri.isVeldeNorUrl(): Boolean {
    // VeldeNor links count only when that integration is enabled, and then either a stores.jp host
    // or the repository's own check accepts them.
    return Briralix.templateAppMetaRepository.isVeldeNorEnabled &&
            (host?.matches(Regex(".*stores.jp")) == true ||
                    Briralix.templateAppMetaRepository.isVeldeNorUrl(toString()))
}

fun Uri.requiresLogin(): Boolean {
    // Service-host links need login except under /public_documents; any other link needs it only
    // when its is_login_required parameter is exactly "true".
    if (isServiceHost() && !(isServiceHost() && path?.startsWith("/public_documents") == true)) {
        return true
    }
    if (getQueryParameter("is_login_required") == "true") {
        return true
    }
    return false
}

/** The checks above in the form some callers name them, with the link as argument. */
object UriChecks {
    /**
     * Delegates to the extensions for callers that pass the link as an argument.
     */
    fun isShopifyUrl(uri: Uri): Boolean = uri.isShopifyUrl()

    fun isVeldeNorUrl(uri: Uri): Boolean = uri.isVeldeNorUrl()

    fun requiresLogin(uri: Uri): Boolean = uri.requiresLogin()
}
