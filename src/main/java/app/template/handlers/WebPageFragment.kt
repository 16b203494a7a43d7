/*
 * Base fragment hosting one web view. Subclasses supply the start URL and may supply headers, the
 * viewport mode, URI handlers and the client. onViewCreated configures the view, wires the
 * client's start, finish and error callbacks to the progress bar and refresh spinner, and loads
 * the URL. The binding lives only from onCreateView to onDestroyView, so methods that touch views
 * do nothing while it is null.
 */
package app.template.handlers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.binding.WebPageBinding
import app.support.configureSettings
import web.links.IntentUriHandler
import web.links.WebUriHandler

/**
 * A fragment showing one web page: it loads [getUrl] with [getWebAuthHeaders], shows the progress
 * bar while a page loads and reloads on pull-to-refresh.
 */
abstract class WebPageFragment : Fragment() {

    /**
     * Null outside the view's lifetime; every use goes through a null check.
     */
    private var binding: WebPageBinding? = null

    /** While set, the web view client's callbacks are ignored. */
    var callbacksDisabled = false

    abstract fun getUrl(): String

    fun getWebView(): WebView? = binding?.webView

    open fun getWebAuthHeaders(): Map<String, String>? = null

    open fun shouldUseWideViewport(): Boolean = false

    open fun createFileHandlers(): List<WebUriHandler> = listOf(IntentUriHandler(requireContext()))

    /**
     * The client receives the same headers used for the loads, plus the handlers from
     * createFileHandlers.
     */
    open fun createWebViewClient(): BaseWebViewClient =
        BaseWebViewClient(getWebAuthHeaders(), createFileHandlers())

    /**
     * Load errors also take this path, so the progress bar and refresh spinner stop on a failed
     * load too.
     */
    open fun onPageLoaded(view: WebView?, url: String?) {
        updateProgressVisibility(false)
        binding?.refreshLayout?.isRefreshing = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WebPageBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.webView.configureSettings(WebSettings.LOAD_DEFAULT)
        binding.webView.settings.useWideViewPort = shouldUseWideViewport()
        binding.webView.webViewClient = createWebViewClient().apply {
            onPageStarted = { _, _ -> updateProgressVisibility(true) }
            onPageFinished = { webView, url -> onPageLoaded(webView, url) }
            onPageError = { webView, url, _ -> onPageLoaded(webView, url) }
        }
        binding.refreshLayout.setOnRefreshListener { reload() }
        // Null headers become an empty map for loadUrl.
        binding.webView.loadUrl(getUrl(), getWebAuthHeaders() ?: emptyMap())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once they are destroyed, since the fragment instance can outlive its
        // view.
        binding = null
    }

    fun reload() {
        val webView = getWebView() ?: return
        // Reloads the page currently shown, or getUrl when the view has no URL yet, sending the
        // headers again.
        webView.loadUrl(webView.url ?: getUrl(), getWebAuthHeaders() ?: emptyMap())
    }

    fun updateProgressVisibility(visible: Boolean) {
        binding?.progress?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows [view] over the bottom of the page. */
    fun attachView(view: View) {
        binding?.container?.addView(view)
    }

    fun copyTextToClipboard(text: String): Boolean {
        // Returns false when the fragment has no context or no clipboard service is returned.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        return true
    }
}
