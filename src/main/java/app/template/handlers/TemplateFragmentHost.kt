package app.template.handlers

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebView
import web.links.IntentUriHandler
import app.log.AppLog
import app.support.buildHeaders

/**
 * Base [WebPageFragment] that provides authentication headers and JS bridge setup,
 * and routes all URL interceptions through the abstract hook methods below.
 */
abstract class TemplateFragmentHost : WebPageFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exposed to page scripts as stampsAndroid. Titles sent through setAppTitle reach
        // onExternalUrl on the main thread.
        getWebView()?.addJavascriptInterface(
            NativeJsBridge({ title -> onExternalUrl(title) }),
            /* name = */ "stampsAndroid"
        )
        // Exposed to page scripts as Android, for clipboard writes only.
        getWebView()?.addJavascriptInterface(
            ClipboardJsBridge { text -> copyTextToClipboard(text) },
            /* name = */ "Android"
        )
    }

    final override fun getWebAuthHeaders(): Map<String, String>? {
        val headers = getWebView()?.buildHeaders()
        // Logs header names only, never their values.
        AppLog.instance.log("Setup web auth headers: ${headers?.keys}")
        return headers
    }

    override fun createWebViewClient(): BaseWebViewClient {
        val mapsHandler = IntentUriHandler(requireContext())
        // Null headers stop the base class from reloading unmatched links. The IntentUriHandler is
        // checked before any URL routing.
        return UriRoutingWebViewClient(
            headers = null,
            requestHandlers = listOf(mapsHandler)
        ).apply {
            // Each callback is dropped once the fragment has no activity or callbacks are
            // disabled. Late WebView events therefore never reach a detached fragment.
            onLinkTapped = { _, url ->
                if (activity != null && !callbacksDisabled) this@TemplateFragmentHost.onLinkTapped(url)
            }
            onUnknownUrl = { _, url ->
                if (activity != null && !callbacksDisabled) this@TemplateFragmentHost.onUnknownUrl(url)
            }
            onHttpError = { _, _, response -> if (activity != null && !callbacksDisabled) onHttpErrorResponse(response) }
            onCouponClicked =
                { _, url, userCouponId ->
                    if (activity != null && !callbacksDisabled) this@TemplateFragmentHost.onCouponClicked(url, userCouponId)
                }
            onShopifyUrl = { _, url ->
                if (activity != null && !callbacksDisabled) this@TemplateFragmentHost.onShopifyUrl(url)
            }
            onVeldeNorUrl = { _, url ->
                if (activity != null && !callbacksDisabled) this@TemplateFragmentHost.onVeldeNorUrl(url)
            }
        }
    }

    final override fun onPageLoaded(view: WebView?, url: String?) {
        super.onPageLoaded(view, url)
        // After every load, the page's getTitle() result goes to JavascriptResultCallback.
        view?.evaluateJavascript(
            "getTitle()",
            JavascriptResultCallback(this, view)
        )
    }

    /** Called when the user navigates to [url] as an internal link. */
    abstract fun onLinkTapped(url: String)

    /** Called when an unrecognized URL is intercepted. */
    abstract fun onUnknownUrl(url: String)

    /** Called when a 401 or 403 HTTP error is received on the main frame. */
    abstract fun onHttpErrorResponse(response: WebResourceResponse)

    /**
     * Receives titles the page sends through setAppTitle, on the main thread.
     */
    abstract fun onExternalUrl(url: String)

    /**
     * userCouponId is the digits captured by couponPattern from the link path.
     */
    abstract fun onCouponClicked(url: String, userCouponId: String)

    abstract fun onShopifyUrl(url: String)

    abstract fun onVeldeNorUrl(url: String)

    /** Called with the page's getTitle() result when it is neither empty nor null. */
    abstract fun handleScriptResult(result: String)
}
