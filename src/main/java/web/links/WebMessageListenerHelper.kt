package web.links

import android.net.Uri
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.log.AppLog

object WebMessageListenerHelper {
    fun addMessageListener(webview: WebView, allowedOriginRules: Set<String>, callback: (String) -> Unit) {
        // With WebMessageListener support, messages are accepted only from origins matching
        // allowedOriginRules.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            val listener = WebMessageForwarder(callback)
            WebViewCompat.addWebMessageListener(webview, "Android", allowedOriginRules, listener)
        } else {
            // Only logged, not thrown, so the page still gets an "Android" object; a message is
            // handed on, on the main thread, only while the shown page's origin is in
            // allowedOriginRules.
            AppLog.instance.logError(RuntimeException("WebView doesn't support WebMessageListener"))
            webview.addJavascriptInterface(JsMessageBridge { message ->
                webview.post {
                    val page = Uri.parse(webview.url ?: "")
                    if ("${page.scheme}://${page.authority}" in allowedOriginRules) callback(message)
                }
            }, "Android")
        }
    }
}

/**
 * Hands the text of each message a page posts to callback; messages without text are dropped.
 */
class WebMessageForwarder(val callback: (String) -> Unit) : WebViewCompat.WebMessageListener {
    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy
    ) {
        message.data?.let(callback)
    }
}
