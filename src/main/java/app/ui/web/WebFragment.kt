package app.ui.web

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import app.briralix.Briralix
import app.support.UriChecks
import app.support.observeNonNull
import app.support.openCustomTab
import app.support.openPdf
import app.template.handlers.ExternalUrlHandler
import app.template.handlers.LoginUrlHandler
import app.template.handlers.UrlHandler
import app.template.handlers.WebClientWithHandlers
import app.template.handlers.WebPageFragment
import app.ui.BannerIndicator
import app.ui.viewModelFactory
import java.util.regex.Pattern

abstract class WebFragment : WebPageFragment() {


    private val viewModel: OutsideWebViewModel by viewModels { viewModelFactory(this) }

    /**
     * The login state is read once, when the fragment is constructed.
     */
    private val loginUrlHandler: LoginUrlHandler = LoginUrlHandler(Briralix.Companion.getInstance().isLoggedIn()) {
        viewModel.fetchHadashindanUrl(it.toString())
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zoom buttons are disabled, while wide viewport stays on through shouldUseWideViewport.
        webView?.settings?.builtInZoomControls = false

        observeNonNull(viewModel.hadashindanUrlData, viewLifecycleOwner) { event ->
            if (event.peekContent().contains("t.paypay.ne.jp")) {
                openCustomTab(context = requireContext(), uri = Uri.parse(event.getContent()))
            } else {
                openUrl(event.getContent())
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
            // An empty URL is passed on, and the subclass's openUrl decides what it means.
            openUrl("")
        }
        // Viewを差し替えます
        attachView(binding.root)
    }

    final override fun shouldUseWideViewport(): Boolean {
        return true
    }

    final override fun createClient(): WebClientWithHandlers {
        return WebClientWithHandlers(null, createFileHandlers())
            .apply {
                // Hit-test type 0 means no user tap. Such loads are not overridden and stay in the
                // WebView.
                overrideHandler = { webView, uri ->
                    if (webView == null || webView.hitTestResult.type == 0) {
                        false
                    } else {
                        when {
                            // This matches any host ending in "shopforce.jp", with no dot
                            // required, so "xshopforce.jp" also matches.
                            Pattern.compile(".*shopforce.jp").matcher(uri.host ?: "").matches() -> {
                                openUrl(uri.toString())
                            }
                            UriChecks.isPdfPath(uri)                                            -> {
                                openPdf(requireContext(), uri)
                            }
                            else                                                                -> {
                                openCustomTab(requireContext(), uri)
                            }
                        }
                        // Every tapped link is consumed here and never loads in this WebView.
                        true
                    }
                }
            }
    }

    /**
     * ExternalUrlHandler is checked before loginUrlHandler.
     */
    final override fun createFileHandlers(): List<UrlHandler> =
        listOf(
            ExternalUrlHandler(requireContext()),
            loginUrlHandler
        )

    abstract fun openUrl(url: String)
}
