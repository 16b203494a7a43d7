/*
 * Lets callers reach a host's WebView and its arguments, either of which may be null.
 */
package app.template.handlers

import android.os.Bundle
import android.webkit.WebView

interface WebViewHost {
    fun getWebView(): WebView?
    fun getArguments(): Bundle?
}
