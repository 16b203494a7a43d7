/*
 * Base fragment for web pages that connects the login handler, OutsideWebViewModel and link
 * routing to the WebPageFragment template. A login URL triggers a fetch in the view model. The URL
 * it publishes opens in a custom tab or through the subclass's openUrl. Tapped links are sent by
 * host and path to openUrl, a PDF viewer or a custom tab, and a banner is attached whose button
 * calls openUrl with an empty string.
 */
package app.ui.web

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import app.briralix.Briralix
import app.support.isPdfPath
import app.support.observeNonNull
import app.support.openCustomTab
import app.support.openPdf
import app.template.handlers.BaseWebViewClient
import app.template.handlers.LoginUrlHandler
import app.template.handlers.ViewModelFactory
import app.template.handlers.WebPageFragment
import app.ui.BannerIndicator
import sc.stamp.briralix.R
import web.links.IntentUriHandler
import web.links.WebUriHandler
import java.util.regex.Pattern

abstract class WebFragment : WebPageFragment() {


    private val viewModel: OutsideWebViewModel by viewModels { ViewModelFactory(requireContext(), this, arguments) }

    /**
     * The login state is read once, when the fragment is constructed, so a later login or logout
     * does not reach this handler.
     */
    private val loginUrlHandler: LoginUrlHandler = LoginUrlHandler(Briralix.authRepository.isLoggedIn()) {
        viewModel.fetchHadashindanUrl(it.toString())
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getWebView()?.settings?.builtInZoomControls = false

        // This is a substring test, so any URL that contains that host text anywhere, not just as
        // its host, opens in a custom tab.
        viewModel.hadashindanUrlData.observeNonNull(viewLifecycleOwner) { event ->
            if (event.contains("t.paypay.ne.jp")) {
                requireContext().openCustomTab(Uri.parse(event))
            } else {
                openUrl(event)
            }
        }

        viewModel.loadingStateData.observe(viewLifecycleOwner) { visible ->
            updateProgressVisibility(visible)
        }

        // お知らせ枠
        // バインド
        val binding = BannerIndicator.bind(LayoutInflater.from(requireContext()).inflate(R.layout.banner_indicator, null, false))

        // データをバインド
        binding.textView.text = getString(R.string.fragment_ec_web_banner_indication)
        binding.button.setOnClickListener {
            // Passes an empty string; what it opens is up to the subclass.
            openUrl("")
        }
        // Viewを差し替えます
        attachView(binding.root)
    }

    final override fun shouldUseWideViewport(): Boolean {
        return true
    }

    final override fun createWebViewClient(): BaseWebViewClient {
        // createFileHandlers builds new handler instances on each call, including this one.
        return BaseWebViewClient(null, createFileHandlers())
            .apply {
                onOverrideUrl = { webView, uri ->
                    if (webView == null || webView.hitTestResult.type == 0) {
                        false
                    } else {
                        when {
                            // With matches(), the host must end with that text; any prefix is
                            // allowed.
                            Pattern.compile(".*shopforce.jp").matcher(uri.host ?: "").matches() -> {
                                openUrl(uri.toString())
                            }
                            uri.isPdfPath()                                                     -> {
                                requireContext().openPdf(uri)
                            }
                            else                                                                -> {
                                requireContext().openCustomTab(uri)
                            }
                        }
                        // Every branch consumes the navigation, so the WebView itself never loads
                        // a tapped link.
                        true
                    }
                }
            }
    }

    /**
     * IntentUriHandler is checked before loginUrlHandler.
     */
    final override fun createFileHandlers(): List<WebUriHandler> =
        listOf(
            IntentUriHandler(requireContext()),
            loginUrlHandler
        )

    abstract fun openUrl(url: String)
}
