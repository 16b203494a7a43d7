package app.template.handlers

import android.net.Uri
import app.support.requiresLogin
import web.links.WebUriHandler

/**
 * While logged in, links that need a login are handed to [onLoginUrl] instead of being loaded.
 */
class LoginUrlHandler(
    private val isLoggedIn: Boolean,
    private val onLoginUrl: (Uri) -> Unit
) : WebUriHandler {
    /**
     * Passes every uri on unchecked; canHandle decides which ones get here.
     */
    override fun handle(uri: Uri) = onLoginUrl(uri)

    /**
     * While logged out nothing is handled, whatever the link.
     */
    override fun canHandle(uri: Uri): Boolean = isLoggedIn && uri.requiresLogin()
}
