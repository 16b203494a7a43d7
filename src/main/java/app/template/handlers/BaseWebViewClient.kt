/*
 * Routes WebView navigations and turns page lifecycle events into optional callbacks. A navigation
 * goes first to each request handler in list order. If none claims it, shouldOverrideUrl tries the
 * onOverrideUrl hook, then opens a few non-web schemes through Intents, then reloads the link with
 * headers when they are set. Main-frame errors are kept in pendingError between onPageStarted and
 * onPageFinished, so each finished load reports to either onPageFinished or onPageError.
 */
package app.template.handlers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import web.links.WebUriHandler

/**
 * Base [WebViewClient] that opens map hyperlinks, phone calls, facebook links and
 * email links with the matching Intent, and reloads any other link with [headers]
 * when headers are set.
 */
open class BaseWebViewClient(
    val headers: Map<String, String>?,
    val requestHandlers: List<WebUriHandler>
) : WebViewClient() {

    /**
     * Hook consulted before any built-in routing; returning true marks the URL as handled and
     * skips everything else.
     */
    var onOverrideUrl: ((view: WebView?, url: Uri) -> Boolean)? = null
    var onPageStarted: ((view: WebView?, url: String?) -> Unit)? = null
    var onPageFinished: ((view: WebView, url: String) -> Unit)? = null
    var onPageError: ((view: WebView, url: String, error: WebResourceError?) -> Unit)? = null

    /**
     * Error of the current main-frame load; cleared when a page starts and read when it finishes
     * to pick the success or error callback.
     */
    var pendingError: WebResourceError? = null

    open fun shouldOverrideUrl(view: WebView?, uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        if (onOverrideUrl?.invoke(view, uri) == true) {
            return true
        }
        // Stays false when view is null, since there is no Context to start an Intent from.
        var shouldOverrideUrl = view != null &&
                when (uri.scheme) {
                    "fb" -> {
                        // A missing app is silently ignored, yet the case still returns true so
                        // the WebView does not try to load the scheme itself.
                        try {
                            view.context.startActivity(
                                Intent(Intent.ACTION_VIEW, uri)
                            )
                        } catch (e: ActivityNotFoundException) {
                        }
                        true
                    }

                    "mailto" -> {
                        try {
                            view.context.startActivity(
                                Intent(Intent.ACTION_SENDTO, uri)
                            )
                        } catch (e: ActivityNotFoundException) {
                        }
                        true
                    }

                    "maps.google.com" -> {
                        try {
                            view.context.startActivity(
                                Intent(Intent.ACTION_VIEW, uri)
                            )
                        } catch (e: ActivityNotFoundException) {
                        }
                        true
                    }

                    "tel" -> {
                        try {
                            view.context.startActivity(
                                Intent(Intent.ACTION_DIAL, uri)
                            )
                        } catch (e: ActivityNotFoundException) {
                        }
                        true
                    }

                    else -> false
                }
        // An unclaimed link is reloaded with the headers and marked handled, so the WebView drops
        // its own header-less load. With headers null the method returns false and the WebView
        // loads normally.
        if (!shouldOverrideUrl && headers != null) {
            // Reload with the given headers
            view?.loadUrl(uri.toString(), headers)
            shouldOverrideUrl = true
        }
        return shouldOverrideUrl
    }

    final override fun onPageFinished(view: WebView, url: String) {
        if (pendingError == null) {
            onPageFinished?.invoke(view, url)
        } else {
            onPageError?.invoke(view, url, pendingError)
        }
    }

    final override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        pendingError = null
        onPageStarted?.invoke(view, url)
    }

    final override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Only main-frame failures count; a failed subresource does not turn the page load into an
        // error.
        if (request?.isForMainFrame == true) {
            pendingError = error
        }
    }

    final override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // The first handler whose canHandle accepts the URL takes it, and no later handler sees
        // it.
        for (uriHandler in requestHandlers) {
            val url = request.url
            if (uriHandler.canHandle(url)) {
                uriHandler.handle(url)
                return true
            }
        }
        return shouldOverrideUrl(view, request.url)
    }
}
