package web.links

import android.content.Context
import android.net.Uri
import E5.LoginHelper

class LineLoginUriHandler(context: Context, val enabled: Boolean) : WebUriHandler {
    val loginHelper = LoginHelper(context)
    override fun handle(uri: Uri) {
        // Opens the URI in a custom tab.
        val customTabsIntent = n.a_2.d_2().a()
        val intent = customTabsIntent.a
        intent.data = uri
        d1.a_2.a_3.b(loginHelper.context as Context, intent, customTabsIntent.b)
    }

    override fun canHandle(uri: Uri): Boolean {
        val host = uri.host
        val path = uri.path
        // Host and path must match exactly, so a trailing slash fails; scheme and query are not
        // checked.
        return enabled && host == "access.line.me" && path == "/oauth2/v2.1/authorize"
    }
}
