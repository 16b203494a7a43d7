/*
 * Exposes postMessage to WebView JavaScript, handing each message string to callback.
 */
package web.links

import android.webkit.JavascriptInterface

class JsMessageBridge(val callback: (String) -> Unit) {
    @JavascriptInterface
    fun postMessage(message: String) {
        callback(message)
    }
}
