/*
 * Sends LINE OAuth authorize URIs to a Custom Tab when enabled.
 */
package web.links

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

class LineLoginUriHandler(context: Context, val enabled: Boolean) : WebUriHandler {
    val loginHelper = ContextWrapper(context)
    override fun handle(uri: Uri) {
        // Opens the URI in a custom tab.
        CustomTabsIntent.Builder().build().launchUrl(loginHelper.baseContext, uri)
    }

    override fun canHandle(uri: Uri): Boolean {
        val host = uri.host
        val path = uri.path
        // Host and path must match exactly; the query string is not checked, and a null host or
        // path fails.
        return enabled && host == "access.line.me" && path == "/oauth2/v2.1/authorize"
    }
}
