/*
 * Hands https URIs on the two hosting hosts to callback when enabled, except those already
 * carrying an idToken query parameter.
 */
package web.links

import android.net.Uri

class UriHandler(val enabled: Boolean, val callback: (Uri) -> Unit) : WebUriHandler {
    override fun handle(uri: Uri) {
        callback(uri)
    }

    override fun canHandle(uri: Uri): Boolean {
        if (!enabled) {
            return false
        }
        val isHostedPage = uri.scheme == "https" && (uri.host == "hosting-instore.webapp.example" || uri.host == "hosting.webapp.example")
        // Presence of the name is enough, so an empty idToken still excludes the URI.
        val hasIdToken = uri.queryParameterNames.contains("idToken")
        return isHostedPage && !hasIdToken
    }
}
