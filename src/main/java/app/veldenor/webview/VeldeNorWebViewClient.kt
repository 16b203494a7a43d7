/*
 * Customizes the shop web view in four ways. It injects two user scripts when a page starts, opens
 * non-web URIs in other apps, extends the stored login-session expiry when a shop page finishes,
 * and clears local sign-in state when the page leaves for the logout path.
 */
package app.veldenor.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import app.log.AppLog
import android.net.Uri
import android.webkit.WebView
import app.briralix.Briralix
import app.stamps.VeldeNorUrlParser
import app.support.isVeldeNorUrl
import app.support.toCalendar
import app.ui.web.BaseEcWebViewClient
import app.ui.web.PageLoadState
import sc.stamp.briralix.data.UserScriptPath
import sc.stamp.briralix.data.source.UserScriptRepository
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment
import web.links.WebUriHandler
import java.util.Calendar
import java.util.Date

class VeldeNorWebViewClient(
    private val fragment: VeldeNorWebViewFragment,
    handlers: List<WebUriHandler>
) : BaseEcWebViewClient(handlers) {

    class RemoveHeaderFooterScript(repository: UserScriptRepository) :
        UserScriptHandler(repository) {
        private val headerFooterScript =
            UserScriptPath.Custom("stores_ec/${currentEnvironment()}/remove_header_and_footer_on_stores_jp.js")

        override fun getUserScriptPath(): UserScriptPath = headerFooterScript

        override fun shouldInject(
            view: WebView,
            url: String,
            path: String?,
            event: PageLoadState
        ): Boolean {
            // Missing root-domain metadata or a URL without a host both mean no injection. The
            // host must equal the root domain exactly, so a subdomain of it does not match.
            val rootShopId = Briralix.templateAppMetaRepository.veldeNorRootShopDomain
                ?: return false
            val uriHost = Uri.parse(url).host ?: return false
            return event == PageLoadState.Started && rootShopId == uriHost
        }
    }

    class PreLoadingScript(repository: UserScriptRepository) :
        UserScriptHandler(repository) {
        private val preLoadingScript =
            UserScriptPath.Custom("stores_ec/${currentEnvironment()}/pre_loading.js")

        override fun getUserScriptPath(): UserScriptPath = preLoadingScript

        override fun shouldInject(
            view: WebView,
            url: String,
            path: String?,
            event: PageLoadState
        ): Boolean {
            // Unlike the header script, this one fires for any URL that isVeldeNorUrl accepts, not
            // only the root domain.
            return event == PageLoadState.Started && Uri.parse(url).isVeldeNorUrl()
        }
    }

    override fun getScripts(): Array<UserScriptHandler> {
        // New handler instances are built on each call, and both share the auth session's script
        // repository.
        return arrayOf(
            RemoveHeaderFooterScript(Briralix.authSession.userScriptRepository),
            PreLoadingScript(Briralix.authSession.userScriptRepository)
        )
    }

    override fun handleSpecialUri(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLog.instance.logError(e)
        }
    }

    override fun handleUrl(url: String, path: String?, event: PageLoadState): Boolean {
        if (event == PageLoadState.Finished && Uri.parse(url).isVeldeNorUrl()) {
            if (Briralix.authRepository.isLoggedIn()) {
                // Expiry is set to now plus 14 calendar days, and Calendar rolls over months, so a
                // load on day 25 of a 31-day month stores day 8 of the next month at the same
                // time. Every finished shop page refreshes it while the user is logged in.
                val date = Date().toCalendar().run {
                    add(Calendar.DATE, 14)
                    time
                }
                Briralix.authRepository.veldeNorLoginSessionExpirationAt = date
            }
        }
        // Leaving for an absolute URL whose path is the logout path counts as sign-out, so the
        // user, point card and analytics state are cleared together.
        if (event == PageLoadState.Leave) {
            VeldeNorUrlParser(url).also {
                if (it.isAbsolute && VeldeNorUrlParser.LOGOUT_PATH.regex.matches(it.path)) {
                    fragment.viewModel.run {
                        veldeNorUserRepository.logout()
                        pointCardRepository.purgePointCard()
                        Briralix.analytics.clear()
                    }
                }
            }
        }

        // Returns false on every path, so the method acts only through its side effects.
        return false
    }
}
