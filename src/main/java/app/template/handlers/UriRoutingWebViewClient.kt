/*
 * Sends http and https navigations to app-specific handling and hands other schemes to the base
 * client. A path matching couponPattern goes to onCouponClicked. Otherwise the URI type picks a
 * callback, an Intent, a custom tab or a reload with auth headers. Every http(s) link is reported
 * as handled, so the WebView never loads one on its own; the reload case calls loadUrl itself.
 * Main-frame 401 and 403 responses are forwarded to onHttpError.
 */
package app.template.handlers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsIntent
import web.links.WebUriHandler
import app.log.AppLog
import sc.stamp.briralix.model.UriType
import sc.stamp.briralix.model.getUriType
import app.support.buildHeaders
import app.support.openCustomTab
import app.support.startViewIntent

class UriRoutingWebViewClient(
    headers: Map<String, String>?,
    requestHandlers: List<WebUriHandler>
) : BaseWebViewClient(headers, requestHandlers) {

    var onLinkTapped: ((view: WebView?, url: String) -> Unit)? = null
    var onUnknownUrl: ((view: WebView?, url: String) -> Unit)? = null
    var onHttpError: ((view: WebView?, url: String, errorResponse: WebResourceResponse) -> Unit)? =
        null
    var onCouponClicked: ((view: WebView?, url: String, userCouponId: String) -> Unit)? = null
    var onShopifyUrl: ((view: WebView?, url: String) -> Unit)? = null
    var onVeldeNorUrl: ((view: WebView?, url: String) -> Unit)? = null

    override fun shouldOverrideUrl(view: WebView?, uri: Uri?): Boolean {
        // A null URI becomes an empty string, which fails the http check and reaches the base
        // class, where it returns false.
        val url = uri?.toString().orEmpty()
        val path = Uri.parse(url).path.orEmpty()
        val isHttpScheme = url.startsWith("http:") || url.startsWith("https:")
        if (!isHttpScheme) {
            return super.shouldOverrideUrl(view, uri)
        }
        // The pattern must match the whole path: "/app/user/spa/mini_app/12/coupons/345" yields
        // "345", while a trailing slash or an extra segment yields null and falls through to type
        // routing.
        val couponId = couponPattern.find(path)?.groups?.get("userCouponId")?.value
        if (couponId != null) {
            onCouponClicked?.invoke(view, url, couponId)
            return true
        }
        when (uri?.getUriType()) {
            UriType.SHOPIFY -> onShopifyUrl?.invoke(view, url)
            UriType.STORES_EC -> onVeldeNorUrl?.invoke(view, url)
            UriType.PDF -> view?.context?.startViewIntent(uri)
            UriType.OPENABLE_INSIDE_BROWSER -> view?.context?.let { context ->
                CustomTabsIntent.Builder().build().launchUrl(context, uri!!)
            }
            UriType.OPENABLE_OUTSIDE_BROWSER -> view?.context?.startViewIntent(uri)
            UriType.STAMPS -> {
                // When the WebView reports a known hit-test target, the navigation is treated as a
                // tap; otherwise the same URL is reloaded with headers from buildHeaders.
                if (view != null && view.hitTestResult.type != WebView.HitTestResult.UNKNOWN_TYPE) {
                    onLinkTapped?.invoke(view, url)
                } else {
                    // Load URL with auth headers
                    view?.loadUrl(url, view.buildHeaders())
                }
            }

            UriType.HTTP -> view?.context?.openCustomTab(uri, null)
            UriType.INTENT_SCHEME -> {
                val context = view?.context ?: return true
                val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                // An intent URI that has no package, or that names this app's own package, is
                // consumed without starting anything. If the target app is missing, its market
                // listing is opened instead.
                val pkg = intent.`package` ?: return true
                if (context.packageName != pkg) {
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
                        )
                    }
                }
            }

            UriType.CUSTOM_SCHEME -> {
                val context = view?.context ?: return true
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()))
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AppLog.instance.logError(e)
                }
            }

            UriType.UNKNOWN, null -> onUnknownUrl?.invoke(view, url)
        }
        return true
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // Other statuses such as 404, and any error on a subresource, are ignored.
        if (request?.isForMainFrame == true && errorResponse != null &&
            (errorResponse.statusCode == 401 || errorResponse.statusCode == 403)
        ) {
            val url = request.url.toString()
            onHttpError?.invoke(view, url, errorResponse)
        }
    }

    companion object {
        val couponPattern = Regex("\\A/app/user/spa/mini_app/\\d+/coupons/(?<userCouponId>\\d+)\\z")
    }
}
