/*
 * Hosts a shop's web pages in a WebView and connects them to the app's login, registration and
 * checkout flow. The fragment sets up the WebView's clients, a message listener for the shop's
 * origins and pull-to-refresh. It then either asks the view model for a multipass session or
 * restores or loads the page itself. View-model events are observed for the view's lifetime and
 * mapped onto the small callback classes below, most of which load a URL or update the progress
 * and refresh widgets. One WebView state bundle, owned by the fragment, is shared with
 * MessageUtilsCaller so the page survives view re-creation.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.briralix.Briralix
import app.binding.WebPageBinding
import app.template.handlers.WebViewHost
import app.callback.ActionCallback
import app.callback.LoginStateHandler
import app.callback.MultiCallback
import app.callback.PermissionResultCallback
import app.callback.ShopsViewModel
import app.callback.WebViewCallback
import app.home.HomeCallback
import app.template.handlers.ViewModelFactory
import app.account.ui.LoadingStateUrlHandler
import app.account.ui.JsResultCallback
import app.account.ui.LineLoginLauncher
import app.account.ui.SessionLoadLambda
import app.account.ui.ShopifyUrlHandler
import app.account.ui.ShopifyWebViewViewModel
import app.account.ui.WebViewBackHandlerLambda
import app.account.ui.WebViewCompletionLambda
import app.account.ui.WebViewLoader
import app.account.ui.fetchMultipassTokenForSession
import app.device.ActionLambda
import app.shop.ui.onEditorResult
import app.stamps.ShopifyUrlParser
import app.support.WebViewBackKeyListener
import app.support.configureSettings
import app.support.observeNonNull
import app.support.showFragmentMessage
import app.ui.compose.TemplateNavCallback
import app.ui.input.UiActionHandler
import app.ui.web.AppChromeClient
import app.ui.web.WebMessageType
import app.log.AppLog
import app.util.getString
import com.google.gson.GsonBuilder
import kotlin.jvm.internal.FunctionAdapter
import web.links.IntentUriHandler
import web.links.LineLoginUriHandler
import web.links.WebMessageListenerHelper
import web.links.WebUriHandler
import android.annotation.SuppressLint
import android.view.MotionEvent
import session.SessionTracker
import sc.stamp.briralix.model.shopify.LoginStateMachine
import sc.stamp.briralix.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.model.shopify.WebViewMode

class ShopifyWebViewFragment : Fragment(), WebViewHost {
    lateinit var binding: WebPageBinding

    /**
     * Built lazily through a factory that gets the context, this fragment and its arguments, so
     * the first access has to come after the fragment is attached.
     */
    val viewModel: ShopifyWebViewViewModel by viewModels { ViewModelFactory(requireContext(), this, arguments) }
    /**
     * One bundle for the fragment's whole life, so it outlives each view; getWebViewState hands
     * out this same instance, not a copy.
     */
    private val savedWebViewState = Bundle()

    /**
     * Read on every access; falls back to SHOPPING when there are no arguments or the key is
     * absent.
     */
    val webViewMode: WebViewMode
        get() = arguments?.getParcelable<WebViewMode>("shopify_web_view_mode") ?: WebViewMode.SHOPPING

    /**
     * Evaluated when the fragment is constructed, so a missing custom domain makes creating the
     * fragment itself throw.
     */
    val domainUrlBuilder: ShopifyUrlParser.Builder =
        Briralix.templateAppMetaRepository.shopifyCustomDomain?.let { ShopifyUrlParser.Builder(it) }
            ?: throw RuntimeException("Missing shopify domain config")

    /**
     * An explicit "url" argument wins; otherwise the mode's initial URL is built on the configured
     * domain. It is recomputed on each access.
     */
    val currentUrl: String
        get() {
            val argumentsRef = arguments
            val result: String? = argumentsRef?.getString("url")
            return result ?: webViewMode.getInitialUrl(domainUrlBuilder).url;
        }

    /**
     * Replaces whatever client onCreateView installed with a LoadingStateUrlHandler. That client
     * is set before loadUrl so it sees this load and reports through the callback.
     */
    fun loadInWebView(webView: WebView, url: String, callback: (String?, String?, Boolean?) -> Unit) {
        webView.configureSettings(-1)
        webView.webViewClient = LoadingStateUrlHandler(this, callback)
        webView.loadUrl(url)
    }

    // Drops all cookies and web storage before loading the logout page
    fun clearSessionAndLogout(title: String?, message: String?) {
        // Cookie removal runs with no completion callback; flush then pushes the cookie store's
        // current state to storage.
        CookieManager.getInstance()?.let {
            it.removeAllCookies(null)
            it.flush()
        }
        WebStorage.getInstance()?.deleteAllData()
        // The logout page is loaded only after cookies and storage are cleared, so it does not see
        // the old session.
        binding.webView.loadUrl(domainUrlBuilder.logout().url)
        // A message is shown only when both title and message are non-null; either one alone shows
        // nothing.
        if (title != null && message != null) {
            showFragmentMessage(title, message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        binding = WebPageBinding.inflate(layoutInflater, container, false)
        binding.webView.configureSettings(-1)

        binding.webView.evaluateJavascript("try { document.querySelector('hoge')?.textContent; true } catch { false }",
            JsResultCallback())

        // Null domains are dropped, and distinct keeps one entry when the custom and shop domains
        // are the same, so each origin is allowed once.
        val domains = listOfNotNull(
            Briralix.templateAppMetaRepository.shopifyCustomDomain,
            Briralix.templateAppMetaRepository.shopifyShopDomain
        ).distinct()
        val allowedOrigins = domains.map {
            "https://" + it
        }.toSet()
        // Each message is parsed as a JSON object into a Map, and its "messageType" picks the
        // branch; unknown types are logged and dropped.
        WebMessageListenerHelper.addMessageListener(binding.webView, allowedOriginRules = allowedOrigins) { message: String ->
                val json: Map<*, *> = GsonBuilder().create().fromJson(message, Map::class.java)
                val messageTypeStr = json.getString("messageType")
                val messageType = WebMessageType.fromString(messageTypeStr)
                if (messageType == null) {
                    AppLog.instance.log("Unknown message type: $messageTypeStr")
                    return@addMessageListener
                }
                when (messageType) {
                    WebMessageType.LOGIN -> {
                        // The email is stored before the transition so the login state machine
                        // already has it when it acts on the submit; nothing happens if no login
                        // state machine exists.
                        viewModel.emailInput.value = json.getString("email")
                        viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnFormSubmitted)
                    }
                    WebMessageType.REGISTRATION -> submitRegistrationForm(json, RegistrationStateMachine.Event.OnFormSubmitted)
                    WebMessageType.SOCIAL_REGISTRATION -> submitRegistrationForm(json, RegistrationStateMachine.Event.OnSocialplusRegistrationFormSubmitted)
                    WebMessageType.SHOPPING -> viewModel.shopExclusiveLoggedin()
                }
            }

        // The handler gets the view model, the shop card id and two URI handlers in this order.
        // The LINE login handler is enabled only when the app config has no custom URL.
        val shopifyUrlHandler = ShopifyUrlHandler(
            this,
            viewModel,
            Briralix.templateAppMetaRepository.shopCardId,
            listOf<WebUriHandler>(
                IntentUriHandler(requireContext()),
                LineLoginUriHandler(
                    requireContext(),
                    enabled = Briralix.config().hasCustomUrl().not()
                )
            )
        )
        binding.webView.webViewClient = shopifyUrlHandler
        binding.webView.webChromeClient = webChromeClient
        binding.webView.setOnKeyListener(WebViewBackKeyListener(binding.webView))

        val isLoggedIn = viewModel.authRepository.isLoggedIn()
        val isShopifyMultipassAvailable = Briralix.templateAppMetaRepository.isShopifyMultipassAvailable
        val isWebSessionAvailable =
            Briralix.authRepository.isSpentTimeFromShopifyWebSessionCreated()
        val isShopifyUrl =
            Briralix.templateAppMetaRepository.isShopifyUrl(currentUrl)
        // A multipass session is requested only when all four conditions hold: logged in,
        // multipass available, the web-session check passing and a shop URL. Anything else loads
        // the page directly.
        if(
            isLoggedIn &&
            isShopifyMultipassAvailable &&
            isWebSessionAvailable &&
            isShopifyUrl
        ) {
            viewModel.fetchMultipassTokenForSession(currentUrl)
        } else {
            // Restoring first lets a page saved before view re-creation stay put; the initial URL
            // is loaded only when the restore left the WebView with no URL.
            MessageUtilsCaller.reload(this)
            if (binding.webView.url == null) {
                binding.webView.loadUrl(currentUrl)
            }
        }

        binding.refreshLayout.setOnRefreshListener(MultiCallback(7, this))
        binding.webView.setOnTouchListener(ShopifyUrlTouchListener(this))
        // A maximum of 100 makes the values ProgressBarUpdater writes read as a percentage.
        binding.progress.max = 100
        return binding.root
    }

    /**
     * All five fields are copied before the transition so the registration state machine sees the
     * full form. The same copy serves both the normal and the social registration event, which
     * differ only in the event passed.
     */
    private fun submitRegistrationForm(json: Map<*, *>, event: RegistrationStateMachine.Event) {
        viewModel.lastNameInput.value = json.getString("lastName")
        viewModel.firstNameInput.value = json.getString("firstName")
        viewModel.emailInput.value = json.getString("email")
        viewModel.birthdayInput.value = json.getString("birthday")
        viewModel.genderInput.value = json.getString("gender")
        viewModel.registrationStateMachine?.transition(event)
    }

    /**
     * Result launchers are registered in field initializers, which runs them during construction,
     * before the fragment is created, as the Activity Result API requires.
     */
    val launcher: ActivityResultLauncher<Intent> =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    WebViewCallback(4, this)
                )
    private val launcher2: ActivityResultLauncher<Intent> =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    PermissionResultCallback(6, this)
                )
    val thirdResultLauncher: ActivityResultLauncher<Intent> =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    LoginStateHandler(7, this) as ActivityResultCallback<ActivityResult>
                )
    /**
     * Asks for a single permission by name; it is handed to the chrome client below.
     */
    private val launcher4: ActivityResultLauncher<String> =
                registerForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                    ShopsViewModel(4, this));

    /**
     * Built on first access, which happens in onCreateView when the context is available. It is
     * then reused for every later view of this fragment.
     */
    val webChromeClient: AppChromeClient
                        by lazy {
                            AppChromeClient(
                                context,
                                launcher4,
                                ProgressBarUpdater(this)
                            )
                        }

    override fun onResume() {
        super.onResume()
        // Runs on each resume with the current view lifecycle, so the WebView state is saved into
        // the shared bundle when that view pauses.
        MessageUtilsCaller.onFragmentResumed(this)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer is tied to viewLifecycleOwner, so all of them are dropped when the view is
        // destroyed and added again for the next view.
        viewModel.isBusy.observe(viewLifecycleOwner, LiveDataObserver(BusyStateLambda(3, this)))
        viewModel.goToLoginEvent
            .observeNonNull(viewLifecycleOwner, GoToLoginLambda(10, this))
        viewModel.goToRegistrationEvent
            .observeNonNull(viewLifecycleOwner) { ActionLambda(12, this).invoke(it) }
        viewModel.openShoppingEvent
            .observeNonNull(viewLifecycleOwner) { TemplateNavCallback(11, this).invoke(it) }
        viewModel.showErrorEvent
            .observeNonNull(viewLifecycleOwner, onEditorResult)
        viewModel.navigateBackEvent
            .observeNonNull(viewLifecycleOwner, SessionLoadLambda(this))
        viewModel.stampsLinkedEvent
            .observeNonNull(viewLifecycleOwner, WebViewBackHandlerLambda(this))
        viewModel.stampsUserFetchedEvent
            .observeNonNull(viewLifecycleOwner, WebViewCompletionLambda(this))
        viewModel.reloadPageEvent
            .observeNonNull(viewLifecycleOwner, ReloadPageLambda(6, this))
        viewModel.showDialogEvent
            .observeNonNull(viewLifecycleOwner, LineLoginLauncher(this))
        viewModel.showToastEvent
            .observeNonNull(viewLifecycleOwner) { UiActionHandler(9, this).invoke(it) }
        viewModel.openUrlEvent
            .observeNonNull(viewLifecycleOwner, WebViewLoader(this))
        viewModel.clearCartEvent
            .observeNonNull(viewLifecycleOwner) { UiActionHandler(9, this).invoke(it) }
        viewModel.finishActivityEvent
            .observeNonNull(viewLifecycleOwner) { HomeCallback(10, this).invoke(it) }
        viewModel.openWebViewEvent
            .observeNonNull(viewLifecycleOwner, EventHandlerLambda(8, this))
        viewModel.loadCheckoutsUrlEvent
            .observeNonNull(viewLifecycleOwner, MultiActionCallback(11, this))

        // Window insets for the root view are handed to ActionCallback.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ActionCallback(this))
    }

    /**
     * Needs onCreateView to have run; before that the lateinit binding throws.
     */
    override fun getWebView(): WebView {
        return binding.webView
    }

    fun getWebViewState(): Bundle {
        return savedWebViewState
    }

    /**
     * Adapts a Kotlin function to LiveData's Observer. Equality and hashing follow the wrapped
     * function, so two wrappers around the same function count as one observer.
     */
    private class LiveDataObserver<T>(private val callback: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) = callback(value)

        override fun getFunctionDelegate(): Function<*> = callback

        /**
         * Any Observer that also implements FunctionAdapter and delegates to the same function is
         * equal, whatever its class.
         */
        override fun equals(other: Any?): Boolean = other is Observer<*> &&
                other is FunctionAdapter &&
                callback == other.getFunctionDelegate()

        override fun hashCode(): Int = callback.hashCode()
    }
}

internal class ProgressBarUpdater(
    private val fragment: ShopifyWebViewFragment
) : (Int) -> Unit {

    override fun invoke(progress: Int) {
        // Reads the binding at call time, so the chrome client that outlives a view writes to the
        // current view's progress bar.
        fragment.binding.progress.progress = progress
    }
}

/**
 * Loads the URL the view model asks for (a multipass login URL or the page itself) into the web
 * view.
 */
internal class EventHandlerLambda(
    private val kind: Int,
    private val fragment: ShopifyWebViewFragment
) : (String) -> Unit {

    override fun invoke(url: String) {
        // Whatever the event carries is loaded as is, with no origin check here.
        fragment.binding.webView.loadUrl(url)
    }
}

/**
 * A page finished loading: the pull-to-refresh indicator is stopped.
 */
internal class ReloadPageLambda(
    private val kind: Int,
    private val fragment: ShopifyWebViewFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // Only clears the refresh spinner; the page itself is not reloaded here.
        fragment.binding.refreshLayout.isRefreshing = false
    }
}

/**
 * Opens the shop's login page in the fragment's web view.
 */
internal class GoToLoginLambda(
    private val kind: Int,
    private val fragment: ShopifyWebViewFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // The path is the second element of ShopifyUrlParser.login, set on a URI built from the
        // configured domain.
        val url = fragment.domainUrlBuilder.uriBuilder().path(ShopifyUrlParser.login.second).toString()
        fragment.binding.webView.loadUrl(url)
    }
}

/**
 * Shows the progress indicator while the view model signs in, fetches the token or registers.
 */
internal class BusyStateLambda(
    private val kind: Int,
    private val fragment: ShopifyWebViewFragment
) : (Boolean) -> Unit {

    override fun invoke(isBusy: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        fragment.binding.progress.visibility = if (isBusy) View.VISIBLE else View.GONE
    }
}

/**
 * After a login or registration that a checkout interrupted, the shop's checkout is opened again.
 */
internal class MultiActionCallback(
    private val kind: Int,
    private val fragment: ShopifyWebViewFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // The checkout path is a fixed "/checkout" on the configured domain, whatever page is
        // showing.
        val url = fragment.domainUrlBuilder.uriBuilder().path("/checkout").toString()
        fragment.binding.webView.loadUrl(url)
    }
}

/**
 * Allows pull-to-refresh only with a single finger while the page is scrolled to the top.
 */
internal class ShopifyUrlTouchListener(private val fragment: ShopifyWebViewFragment) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // For example, a one-finger touch with scrollY 0 enables refresh; a touch while scrolled
        // down 120 pixels, or a two-finger touch at the top, disables it.
        fragment.binding.refreshLayout.isEnabled =
            event.pointerCount == 1 && fragment.binding.webView.scrollY == 0
        // Returning false leaves the event unconsumed, so the WebView still scrolls and handles
        // taps.
        return false
    }
}

/**
 * Keeps the web view's page across view re-creation: the state is saved into the fragment's
 * web view state bundle when the view pauses and restored when the view is created again.
 */
internal object MessageUtilsCaller {

    /**
     * Called from onCreateView before the fragment checks whether the WebView already has a URL.
     */
    fun reload(fragment: ShopifyWebViewFragment) =
        SessionTracker.restore(fragment.binding.webView, fragment.getWebViewState())

    /**
     * Called from onResume, tying the save to the view lifecycle and not to the fragment's.
     */
    fun onFragmentResumed(fragment: ShopifyWebViewFragment) =
        SessionTracker.saveOnPause(fragment.viewLifecycleOwner, fragment.binding.webView, fragment.getWebViewState())
}
