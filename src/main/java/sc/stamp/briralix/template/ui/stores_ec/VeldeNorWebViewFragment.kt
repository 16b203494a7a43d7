/*
 * Hosts a WebView for a URL passed in the fragment arguments. It attaches a custom client, a
 * chrome client, key and touch listeners, swipe-to-refresh and a JavaScript message bridge that
 * accepts only https origins built from the app metadata. When the view is created, it checks the
 * URL: if the URL is a VeldeNor URL, the user is logged in and the VeldeNor login session has
 * expired, it asks the view model for a multipass token instead of loading the page. Otherwise it
 * tracks the session and loads the URL. onViewCreated then connects handlers to the view model's
 * LiveData streams. binding is filled in onCreateView, so anything that reads it or getWebView
 * must run after that.
 */
package sc.stamp.briralix.template.ui.stores_ec

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import app.callback.ActionCallback
import app.callback.ForwardingCallback
import app.callback.ShopsViewModel
import coupons.CouponsHandler
import databinding.StoresEcWebViewBinding
import app.home.HomeCallback
import kotlinx.coroutines.launch
import observers.RedirectHandler
import session.SessionTracker
import app.veldenor.webview.MultipassSignInHandler
import app.veldenor.webview.VeldeNorWebViewClient
import app.veldenor.webview.VeldeNorWebViewViewModel
import app.veldenor.webview.WebMessageHandler
import veldenor.WebViewTouchListener
import app.support.WebViewBackKeyListener
import app.support.configureSettings
import app.support.isVeldeNorUrl
import app.support.observeNonNull
import app.stamps.VeldeNorUrlParser
import app.template.handlers.ViewModelFactory
import app.template.handlers.WebViewHost
import app.ui.input.UiActionHandler
import app.ui.web.AppChromeClient
import web.links.IntentUriHandler
import web.links.WebMessageListenerHelper
import web.links.WebUriHandler
import java.util.UUID

class VeldeNorWebViewFragment : Fragment(), WebViewHost {

    /**
     * Built by ViewModelFactory from the context, this fragment and its arguments; requireContext
     * means the first access must happen while the fragment is attached.
     */
    val viewModel: VeldeNorWebViewViewModel by viewModels {
        ViewModelFactory(requireContext(), this, arguments)
    }

    /**
     * Evaluated when the fragment is constructed, so a missing veldeNorDomain throws
     * IllegalStateException before any lifecycle callback runs.
     */
    val domainConfig =
        VeldeNorUrlParser.HttpsHost(
            Briralix.templateAppMetaRepository.veldeNorDomain
                ?: throw IllegalStateException()
        )

    /**
     * Registered as a field initializer, which keeps it ahead of the fragment reaching CREATED as
     * the Activity Result API requires; the permission result goes to ShopsViewModel(2, this).
     */
    private val loginLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ShopsViewModel(2, this)
        )

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: StoresEcWebViewBinding

    override fun getWebView(): WebView = binding.webView

    val webArgs: Bundle = Bundle()

    /**
     * Recomputed on every read; it throws RuntimeException when arguments are null or hold no
     * "url" string.
     */
    val initialUrl: String
        get() =
            arguments?.let {
                it.getString("url")
            } ?: throw RuntimeException("Missing initial url")

    /**
     * Lazy, so the context is read at first use in onCreateView rather than at construction; later
     * views reuse this same instance.
     */
    val chromeClient by lazy {
        AppChromeClient(
            context,
            loginLauncher,
            ProgressChangeListener(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StoresEcWebViewBinding.inflate(
            inflater,
            container,
            false
        )
        binding.webView.configureSettings(-1)

        // IntentUriHandler is the only URI handler given to the client.
        binding.webView.webViewClient =
            VeldeNorWebViewClient(this,
                listOf<WebUriHandler>(IntentUriHandler(requireContext()))
            )
        binding.webView.webChromeClient = chromeClient

        binding.webView.setOnKeyListener(
            WebViewBackKeyListener(
                binding.webView
            )
        )
        binding.progressBar.max = 100
        binding.swipeRefresh.setOnRefreshListener(
            ForwardingCallback(2, this)
        )

        binding.webView.setOnTouchListener(WebViewTouchListener(this))

        // JavaScript Bridge
        val allowedOrigins =
            listOf(
                Briralix.templateAppMetaRepository.veldeNorCustomDomain,
                Briralix.templateAppMetaRepository.veldeNorShopDomain
            ).filterNotNull()
                .map { "https://$it" }
                .toSet()

        WebMessageListenerHelper.addMessageListener(
            binding.webView,
            allowedOrigins,
            WebMessageHandler(this)
        )

        // MP token
        val url = initialUrl
        val uri = Uri.parse(url)

        val isVeldeNor =
            uri.isVeldeNorUrl()
        val isLoggedIn =
            Briralix.authRepository.isLoggedIn()
        val isExpired =
            Briralix.authRepository.isVeldeNorLoginSessionExpired()

        // Only when all three checks are true is the page left unloaded here, and the view model
        // fetches a multipass token for the URL's path; any false check takes the else branch.
        if (isVeldeNor && isLoggedIn && isExpired) {
            // A URL with no path throws IllegalStateException.
            val path =
                uri.path ?: throw IllegalStateException()
            // A fresh random id is made for each fetch.
            val requestId = UUID.randomUUID().toString()
            // Runs in viewModelScope, so the fetch continues past view destruction and is
            // cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.fetchMultipassToken(
                    veldeNorPath = path,
                    requestId = requestId
                )
            }
        } else {
            SessionTracker.track(this)

            // Skips loading when the WebView already reports a URL.
            if (binding.webView.url == null) {
                binding.webView.loadUrl(initialUrl)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, whichever branch onCreateView took.
        SessionTracker.resume(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and re-added
        // on the next onViewCreated without piling up duplicates.
        viewModel.loadingLive
            .observe(viewLifecycleOwner, CouponsHandler(4, this))

        viewModel.cartBadgeBelowLimit
            .observe(viewLifecycleOwner, RedirectHandler(4, this))

        // A new UiActionHandler is built for each emitted value.
        viewModel.cartBadgeCountLive
            .observe(viewLifecycleOwner) { UiActionHandler(5, this).invoke(it) }

        viewModel.multipassTokenResultLive
            .observeNonNull(
                viewLifecycleOwner,
                MultipassSignInHandler(this)
            )

        // A new HomeCallback is built for each error event.
        viewModel.errorEventLive
            .observeNonNull(viewLifecycleOwner) { HomeCallback(4, this).invoke(it) }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            ActionCallback(this)
        )
    }
}
