/*
 * Runs an invisible web view whose page reports the cart badge, and keeps the shared cart badge
 * repository in step with it. The view is created in onCreateView and set up in onViewCreated with
 * its client, a message listener and a collector. It is loaded in onResume, which comes later, so
 * everything is in place by the first load. The client tracks page loading in isPageLoading, which
 * the listener reads to drop messages during loads. Repository update events reload the page, at
 * most once per burst.
 */
package app.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlin.NoWhenBranchMatchedException
import app.briralix.Briralix
import app.log.AppLog
import app.stamps.VeldeNorUrlParser
import app.support.configureSettings
import app.template.handlers.ViewModelFactory
import app.ui.web.BaseEcWebViewClient
import app.ui.web.PageLoadState
import app.util.getString
import app.veldenor.webview.VeldeNorWebMessageType
import web.links.WebMessageListenerHelper
import sc.stamp.briralix.data.Badge
import sc.stamp.briralix.data.UserScriptPath
import sc.stamp.briralix.data.source.UserScriptRepository

/**
 * Hidden web view that loads the STORES EC site, forwards the cart badge messages it posts
 * to [VeldeNorCartBadgeUpdaterViewModel] and reloads the site on cart badge update events.
 */
class VeldeNorCartBadgeUpdaterFragment : Fragment() {

    /**
     * The factory gets the context, this fragment and its arguments, and the view model lives as
     * long as the fragment.
     */
    private val viewModel: VeldeNorCartBadgeUpdaterViewModel by viewModels { ViewModelFactory(requireContext(), this, arguments) }

    class VeldeNorWebViewClient(
        private val fragment: VeldeNorCartBadgeUpdaterFragment
    ) : BaseEcWebViewClient(emptyList()) {

        override fun getScripts(): Array<BaseEcWebViewClient.UserScriptHandler> {
            return arrayOf<BaseEcWebViewClient.UserScriptHandler>(
                VeldeNorPreLoadScript(fragment, Briralix.authSession.userScriptRepository)
            )
        }

        override fun handleSpecialUri(uri: Uri) {
            // No action required.
        }

        /**
         * Maps the load state by ordinal: ordinals 0 and 2 mark the page as loading, 1 marks it
         * done, and any other value throws. It always returns false.
         */
        override fun handleUrl(url: String, path: String?, state: PageLoadState): Boolean {
            fragment.isPageLoading = when (state.ordinal) {
                0 -> true
                1 -> false
                2 -> true
                else -> throw NoWhenBranchMatchedException()
            }
            return false
        }

        class VeldeNorPreLoadScript(
            private val fragment: VeldeNorCartBadgeUpdaterFragment,
            repository: UserScriptRepository
        ): BaseEcWebViewClient.UserScriptHandler(repository) {
            /**
             * The script path depends on currentEnvironment(), so each environment loads its own
             * pre_loading.js.
             */
            private val preLoadingScript = UserScriptPath.Custom(
                "stores_ec/${currentEnvironment()}/pre_loading.js"
            )

            override fun getUserScriptPath(): UserScriptPath {
                return preLoadingScript
            }

            override fun shouldInject(
                view: WebView,
                url: String,
                path: String?,
                state: PageLoadState
            ): Boolean {
                // The script is injected only when a page starts loading, never on later states.
                if (state != PageLoadState.Started) {
                    return false
                }
                // A missing veldeNorDomain is treated as a setup error and throws instead of
                // skipping the injection.
                val veldeNorDomain = Briralix.templateAppMetaRepository.veldeNorDomain
                    ?: throw RuntimeException("Missing veldeNorDomain in Briralix.meta")
                // The prefix check is case-sensitive, so only URLs that begin exactly with the
                // parsed site URL get the script.
                return url.startsWith(VeldeNorUrlParser("https://$veldeNorDomain").url, false)
            }
        }
    }

    // Messages from the page are ignored while it is loading.
    var isPageLoading = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val webView = WebView(requireContext())
        // The view is kept GONE; it exists only to run the page and its scripts.
        webView.visibility = View.GONE
        return webView
    }

    override fun onResume() {
        super.onResume()

        // Each resume loads the site's start page again, so the badge is refreshed whenever the
        // fragment comes back; a missing domain throws here too.
        val defaultVeldeNorUrl = "https://${Briralix.templateAppMetaRepository.veldeNorDomain
            ?: throw RuntimeException("Missing veldeNorDomain in Briralix.meta")}"
        VeldeNorUrlParser(defaultVeldeNorUrl).let {
            (view as? WebView)?.loadUrl(defaultVeldeNorUrl)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as? WebView)?.let {
            it.configureSettings(-1)
            with(it.settings) {
                // Since the view is never shown, images are neither loaded nor fetched.
                loadsImagesAutomatically = false
                blockNetworkImage = true
            }
            it.webViewClient = VeldeNorWebViewClient(this)
            // The allowed origins are the custom and shop domains with https added. A null domain
            // is left out, so the set can be smaller or even empty.
            val allowedUrlArray = listOf(
                Briralix.templateAppMetaRepository.veldeNorCustomDomain,
                Briralix.templateAppMetaRepository.veldeNorShopDomain
            ).filterNotNull().map { "https://$it" }

            WebMessageListenerHelper.addMessageListener(it, allowedUrlArray.toSet()) { message ->
                if (!isPageLoading) {
                    val bridgeMessage: Map<*, *> = GsonBuilder().create().fromJson(message, Map::class.java)
                    val messageType = bridgeMessage.getString("messageType")
                    when (VeldeNorWebMessageType.from(messageType)) {
                        VeldeNorWebMessageType.SetBadge -> {
                            val badgeType = Badge.BadgeType.from(
                                bridgeMessage.getString("badgeType")
                            )
                            // Gson reads JSON numbers in an untyped map as Double, so 3 arrives as
                            // 3.0 and becomes 3; a missing or non-numeric value gives 0.
                            val badgeNumber = (bridgeMessage["badgeNumber"] as? Double)?.toInt() ?: 0
                            viewModel.updateCartBadge(Badge(badgeType, badgeNumber))
                        }
                        // A type that VeldeNorWebMessageType.from does not recognise yields null
                        // and is only logged; known types other than SetBadge are ignored.
                        null -> {
                            AppLog.instance.log("Unknown message type: $messageType")
                        }
                        else -> {}
                    }
                }
            }

            // The collector runs in the view's lifecycle scope, so it stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // debounce waits 500 ms after the last update event, so a burst of events leads to
                // a single page reload.
                viewModel.cartBadgeUpdates.debounce(500L).collect {
                    val defaultVeldeNorUrl = "https://${Briralix.templateAppMetaRepository.veldeNorDomain
                        ?: throw RuntimeException("Missing veldeNorDomain in Briralix.meta")}"
                    VeldeNorUrlParser(defaultVeldeNorUrl).let {
                        (this@VeldeNorCartBadgeUpdaterFragment.view as? WebView)?.loadUrl(defaultVeldeNorUrl)
                    }
                }
            }
        }
    }
}
