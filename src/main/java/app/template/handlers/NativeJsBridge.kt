package app.template.handlers

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.briralix.Briralix

/**
 * JavaScript bridge for web pages.
 *
 * - [getAccessToken] returns the current auth token as a bearer value, or an empty
 *   string when there is none.
 * - [setAppTitle] forwards the given title to [titleListener] on the main thread.
 */
class NativeJsBridge(val titleListener: (title: String) -> Unit) {
    @JavascriptInterface
    fun getAccessToken(): String {
        return Briralix.authRepository.token?.run { "Bearer $this" }.orEmpty()
    }

    @JavascriptInterface
    fun setAppTitle(title: String) {
        // Bridge calls arrive on a WebView background thread, so the listener is posted to the
        // main looper.
        Handler(Looper.getMainLooper()).post { titleListener(title) }
    }
}
