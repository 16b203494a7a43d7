package web.links

import android.webkit.WebView
import d2.b_2
import e2.h_2
import e2.j_2
import e2.k_2
import K5.WebMessageForwarder
import X8.AppLog

object WebMessageListenerHelper {
    fun addMessageListener(webview: WebView, allowedOriginRules: Set<String>, callback: (String) -> Unit) {
        // With WebMessageListener support, messages are accepted only from origins matching
        // allowedOriginRules.
        if (B0.l_2.L()) {
            val listener = WebMessageForwarder(callback)
            // Reads the field so that its class is initialized first.
            b_2.a
            // Throws UnsupportedOperationException when the feature check fails.
            if (!j_2.a.d()) {
                throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
            }
            val androidWebView = k_2.a_2.a.createWebView(webview)
            val allowed = allowedOriginRules.toTypedArray()
            val reflectionHandler = h_2().apply { a = listener }
            androidWebView.addWebMessageListener("Android", allowed, S7.a_2.a_3(reflectionHandler))
        } else {
            // Only logged, not thrown, so the page still gets an "Android" object;
            // allowedOriginRules are not applied here.
            AppLog.instance.logError(RuntimeException("WebView doesn't support WebMessageListener"))
            webview.addJavascriptInterface(JsMessageBridge(callback), "Android")
        }
    }
}
