/*
 * Drives the Shopify web view flow. On each page event it may update the signing-in flag, then
 * feeds a navigation event to whichever shopping, registration or login state machine the view
 * model currently selects. A finished page posts a reload event, and a finished checkout page also
 * stores its URL in the view model. A starting login page triggers a Multipass token fetch when
 * Multipass is available and the user is logged in. Four script hooks each decide per page event
 * whether their script is injected, and special URIs are sent to an external activity.
 */
package app.account.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import app.briralix.Briralix
import app.log.AppLog
import app.stamps.OneShotEvent
import app.stamps.ShopifyUrlParser
import app.ui.web.BaseEcWebViewClient
import app.ui.web.PageLoadState
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.UserScriptPath
import sc.stamp.briralix.data.source.UserScriptRepository
import sc.stamp.briralix.model.shopify.LoginStateMachine
import sc.stamp.briralix.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.model.shopify.ShoppingStateMachine
import sc.stamp.briralix.model.shopify.StateMachineType
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment
import web.links.WebUriHandler

internal class ShopifyUrlHandler(
    private val fragment: ShopifyWebViewFragment,
    private val viewModel: ShopifyWebViewViewModel,
    scriptName: String,
    schemeHandlers: List<WebUriHandler>,
) : BaseEcWebViewClient(schemeHandlers) {
    /**
     * Built once per client and returned as is by getScripts, in this order. All four hooks share
     * the auth session's script repository.
     */
    private val hooks = arrayOf(
        PreLoadingHook(
            scriptName = scriptName,
            fragment = fragment,
            repository = Briralix.authSession.userScriptRepository,
        ),
        PostLoadingHook(
            scriptName = scriptName,
            repository = Briralix.authSession.userScriptRepository,
        ),
        SocialPlusRegistrationHook(
            repository = Briralix.authSession.userScriptRepository,
        ),
        MigrationTokenHook(
            repository = Briralix.authSession.userScriptRepository,
        ),
    )

    override fun getScripts(): Array<UserScriptHandler> = hooks

    /**
     * Opens the URI in another app. If no activity can handle it, the error is only logged and the
     * web view is left unchanged.
     */
    override fun handleSpecialUri(uri: Uri) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            AppLog.instance.logError(e)
        }
    }

    /**
     * Returns true in one case only: leaving a LINE login URL while a custom URL is configured.
     * Every other event returns false after its side effects.
     */
    override fun handleUrl(url: String, title: String?, timing: PageLoadState): Boolean {
        AppLog.instance.log("url=$url, timing=$timing")
        val mode = fragment.webViewMode
        // Only modes that ask for it get the flag. Leave keeps it on like Started, so the loading
        // UI stays up between pages.
        if (mode.showLoadingUiWhileLoadingPage()) {
            viewModel.isSigningIn.value = when (timing) {
                PageLoadState.Started -> true
                PageLoadState.Finished -> false
                PageLoadState.Leave -> true
            }
        }

        // host holds the parser's path, and the pattern cases below match against that path, not
        // the full URL.
        val urlHandler = ShopifyUrlParser(url)
        val host = urlHandler.path
        val isShopifyDomain = urlHandler.isShopifyHost

        // Within each branch, the when stops at the first matching URL case even if that case's
        // timing check then fails, so case order matters. For example, in SHOPPING a checkout URL
        // that also looks like a login URL never reaches OnLoginPageWillBeShown. A null machine
        // sends nothing, and any other type throws.
        when (viewModel.currentStateMachineType()) {
            StateMachineType.SHOPPING -> {
                val shoppingStateMachine = viewModel.shoppingStateMachine
                if (shoppingStateMachine != null) {
                    when {
                        // Checkout is reported on Finished, while login and registration are
                        // reported on Started, before those pages render.
                        urlHandler.isCheckoutsUrl() -> {
                            if (timing == PageLoadState.Finished) {
                                shoppingStateMachine.transition(ShoppingStateMachine.Event.OnCheckoutsShown)
                            }
                        }
                        urlHandler.isLoginUrl() -> {
                            if (timing == PageLoadState.Started) {
                                shoppingStateMachine.transition(ShoppingStateMachine.Event.OnLoginPageWillBeShown)
                            }
                        }
                        // Logout is detected on Leave, as the web view navigates away from the
                        // logout path.
                        isShopifyDomain && ShopifyUrlParser.LOGOUT_PATTERN.matches(host) -> {
                            if (timing == PageLoadState.Leave) {
                                shoppingStateMachine.transition(ShoppingStateMachine.Event.OnLogoutClicked)
                            }
                        }
                        urlHandler.isRegistrationUrl() -> {
                            if (timing == PageLoadState.Started) {
                                shoppingStateMachine.transition(ShoppingStateMachine.Event.OnRegistrationPageWillBeShown)
                            }
                        }
                        // A LINE login URL only counts when a custom URL exists. Its Leave event
                        // matches the condition under which this method returns true.
                        urlHandler.isLineLoginUrl() &&
                                Briralix.config().hasCustomUrl() -> {
                            if (timing == PageLoadState.Leave) {
                                shoppingStateMachine.transition(ShoppingStateMachine.Event.OnLineSdkWillBeRun)
                            }
                        }
                    }
                }
            }

            StateMachineType.REGISTRATION -> {
                val registrationStateMachine = viewModel.registrationStateMachine
                if (registrationStateMachine != null) {
                    when {
                        // Captcha is checked before registration, so a path matching both patterns
                        // yields only the captcha event.
                        isShopifyDomain && ShopifyUrlParser.CAPTCHA_PATTERN.matches(host) -> {
                            if (timing == PageLoadState.Started) {
                                registrationStateMachine.transition(RegistrationStateMachine.Event.OnCaptchaWillBeShown)
                            }
                        }
                        urlHandler.isRegistrationUrl() -> {
                            if (timing == PageLoadState.Started) {
                                registrationStateMachine.transition(RegistrationStateMachine.Event.OnRegistrationPageWillBeShown)
                            }
                        }
                        // An empty path on the Shopify host also counts as the top page.
                        isShopifyDomain && (
                                ShopifyUrlParser.TOP_PATTERN.matches(host) ||
                                        host.isEmpty()
                                ) -> {
                            if (timing == PageLoadState.Started) {
                                registrationStateMachine.transition(RegistrationStateMachine.Event.OnTopPageWillBeShown)
                            }
                        }
                        urlHandler.isCheckoutsUrl() -> {
                            if (timing == PageLoadState.Started) {
                                registrationStateMachine.transition(RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown)
                            }
                        }
                        urlHandler.isLoginUrl() -> {
                            if (timing == PageLoadState.Started) {
                                registrationStateMachine.transition(RegistrationStateMachine.Event.OnLoginPageWillBeShown)
                            }
                        }
                        // The account page is reported only once it has finished loading, unlike
                        // the other pages in this branch, which are reported on Started.
                        isShopifyDomain && ShopifyUrlParser.ACCOUNT_PATTERN.matches(host) -> {
                            if (timing == PageLoadState.Finished) {
                                registrationStateMachine.transition(RegistrationStateMachine.Event.OnAccountPageShown)
                            }
                        }
                        // The configured custom header is compared with the path to detect the
                        // registration completion page. When the header is null, this case is
                        // skipped.
                        Briralix.config().customHeader != null && host == Briralix.config().customHeader -> {
                            if (timing == PageLoadState.Finished) {
                                registrationStateMachine.transition(
                                    RegistrationStateMachine.Event.OnRegistrationCompletePageShown,
                                )
                            }
                        }
                        urlHandler.isSocialPlusRegistrationUrl() -> {
                            if (timing == PageLoadState.Started) {
                                registrationStateMachine.transition(RegistrationStateMachine.Event.OnSocialplusRegistrationPageWillBeShown)
                            }
                        }
                        urlHandler.isLineLoginUrl() && Briralix.config().hasCustomUrl() -> {
                            if (timing == PageLoadState.Leave) {
                                registrationStateMachine.transition(RegistrationStateMachine.Event.OnLineSdkWillBeRun)
                            }
                        }
                        isShopifyDomain && url.startsWith("https://appleid.apple.com/auth/authorize") -> {
                            if (timing == PageLoadState.Started) {
                                registrationStateMachine.transition(RegistrationStateMachine.Event.OnSNSLoginPageWillBeShown)
                            }
                        }
                    }
                }
            }

            // LOGIN checks captcha and login before the top page, then checkout, account,
            // registration, social plus, LINE and Apple. Unlike REGISTRATION, it has no
            // completion-page case.
            StateMachineType.LOGIN -> {
                val loginStateMachine = viewModel.loginStateMachine
                if (loginStateMachine != null) {
                    when {
                        isShopifyDomain && ShopifyUrlParser.CAPTCHA_PATTERN.matches(host) -> {
                            if (timing == PageLoadState.Started) {
                                loginStateMachine.transition(LoginStateMachine.Event.OnCaptchaWillBeShown)
                            }
                        }
                        urlHandler.isLoginUrl() -> {
                            if (timing == PageLoadState.Started) {
                                loginStateMachine.transition(LoginStateMachine.Event.OnLoginPageWillBeShown)
                            }
                        }
                        isShopifyDomain && (
                                ShopifyUrlParser.TOP_PATTERN.matches(host) ||
                                        host.isEmpty()
                                ) -> {
                            if (timing == PageLoadState.Started) {
                                loginStateMachine.transition(LoginStateMachine.Event.OnTopPageWillBeShown)
                            }
                        }
                        urlHandler.isCheckoutsUrl() -> {
                            if (timing == PageLoadState.Started) {
                                loginStateMachine.transition(LoginStateMachine.Event.OnCheckoutsPageWillBeShown)
                            }
                        }
                        isShopifyDomain && ShopifyUrlParser.ACCOUNT_PATTERN.matches(host) -> {
                            if (timing == PageLoadState.Finished) {
                                loginStateMachine.transition(LoginStateMachine.Event.OnAccountPageShown)
                            }
                        }
                        urlHandler.isRegistrationUrl() -> {
                            if (timing == PageLoadState.Started) {
                                loginStateMachine.transition(LoginStateMachine.Event.OnRegistrationPageWillBeShown)
                            }
                        }
                        urlHandler.isSocialPlusRegistrationUrl() -> {
                            if (timing == PageLoadState.Started) {
                                loginStateMachine.transition(LoginStateMachine.Event.OnSocialplusRegistrationPageWillBeShown)
                            }
                        }
                        urlHandler.isLineLoginUrl() && Briralix.config().hasCustomUrl() -> {
                            if (timing == PageLoadState.Leave) {
                                loginStateMachine.transition(LoginStateMachine.Event.OnLineSdkWillBeRun)
                            }
                        }
                        isShopifyDomain && url.startsWith("https://appleid.apple.com/auth/authorize") -> {
                            if (timing == PageLoadState.Started) {
                                loginStateMachine.transition(LoginStateMachine.Event.OnSNSLoginPageWillBeShown)
                            }
                        }
                    }
                }
            }

            else -> throw RuntimeException("Unknown state machine type. type=${viewModel.currentStateMachineType()}")
        }

        // Posted for every finished page, whatever the machine type or URL.
        if (timing == PageLoadState.Finished) {
            viewModel.reloadPageEvent.postValue(OneShotEvent(Unit))
        }

        // チェックアウトページに飛んだ場合はURLを保持する
        if (timing == PageLoadState.Finished && ShopifyUrlParser(url).isCheckoutsUrl()) {
            // The whole URL string is stored, and each later finished checkout page overwrites it.
            viewModel.shopifyDomain = url
        }

        // All three conditions must hold. For example, a logged-out user starting the login page
        // gets no fetch, and neither does a logged-in user when Multipass is off.
        if (timing == PageLoadState.Started) {
            val isLoginUrl = ShopifyUrlParser(url).isLoginUrl()
            val isShopifyMultipassAvailable = Briralix.templateAppMetaRepository.isShopifyMultipassAvailable
            val isLoggedIn = Briralix.authRepository.isLoggedIn()
            val shouldExecuteMultipass = isLoginUrl &&
                    isShopifyMultipassAvailable &&
                    isLoggedIn

            if (shouldExecuteMultipass) {
                // Launched in viewModelScope, so the fetch continues after this call returns and
                // is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.fetchMultipassTokenForSession(url)
                }
            }
        }

        // The URL is parsed again here, so this result does not depend on which state machine case
        // matched above.
        return Briralix.config().hasCustomUrl() &&
                ShopifyUrlParser(url).isLineLoginUrl() &&
                timing == PageLoadState.Leave
    }

    /**
     * Injects the pre-loading script for this script name and environment when a page starts
     * loading under the fragment's domain URL.
     */
    class PreLoadingHook(
        scriptName: String,
        private val fragment: ShopifyWebViewFragment,
        repository: UserScriptRepository,
    ) : UserScriptHandler(repository) {
        private val script = UserScriptPath.PreLoading(
            scriptName,
            currentEnvironment(),
        )

        override fun getUserScriptPath(): UserScriptPath = script

        /**
         * The domain prefix is rebuilt on every check, so it follows whatever the builder
         * currently produces.
         */
        override fun shouldInject(view: WebView, url: String, title: String?, timing: PageLoadState): Boolean {
            return timing == PageLoadState.Started &&
                    url.startsWith(fragment.domainUrlBuilder.build().url)
        }
    }

    // region random shopify specific hooks
    class PostLoadingHook(
        scriptName: String,
        repository: UserScriptRepository,
    ) : UserScriptHandler(repository) {
        /**
         * Injected after every finished page, whatever the URL or state machine type.
         */
        private val script = UserScriptPath.PostLoading(
            scriptName,
            currentEnvironment(),
        )

        override fun getUserScriptPath(): UserScriptPath = script

        override fun shouldInject(view: WebView, url: String, title: String?, timing: PageLoadState): Boolean =
            timing == PageLoadState.Finished
    }

    /**
     * Injects the social plus registration form script once a social plus registration page
     * finishes loading.
     */
    class SocialPlusRegistrationHook(
        repository: UserScriptRepository,
    ) : UserScriptHandler(repository) {
        private val script = UserScriptPath.Custom(
            "shopify/${currentEnvironment()}/social_plus_registration_form_hook.js",
        )

        override fun getUserScriptPath(): UserScriptPath = script

        override fun shouldInject(view: WebView, url: String, title: String?, timing: PageLoadState): Boolean =
            timing == PageLoadState.Finished && ShopifyUrlParser(url).isSocialPlusRegistrationUrl()
    }

    /**
     * Injects the migration token script on finished registration pages, and only while app meta
     * reports that a migration token exists.
     */
    class MigrationTokenHook(
        repository: UserScriptRepository,
    ) : UserScriptHandler(repository) {
        private val script = UserScriptPath.Custom(
            "shopify/${currentEnvironment()}/insert_ec_migration_token.js",
        )

        override fun getUserScriptPath(): UserScriptPath = script

        override fun shouldInject(view: WebView, url: String, title: String?, timing: PageLoadState): Boolean =
            timing == PageLoadState.Finished &&
                    Briralix.templateAppMetaRepository.hasShopifyMigrationToken &&
                    ShopifyUrlParser(url).isRegistrationUrl()

        /**
         * Supplies the token's selector first and the token second. With no token it returns an
         * empty array, which cannot pair with injection, since shouldInject requires a token.
         */
        override fun getScriptArgs(): Array<String> =
            Briralix.templateAppMetaRepository
                .shopifyMigrationToken?.let {
                    arrayOf(
                        it.selector,
                        it.token,
                    )
                } ?: emptyArray()
    }
    // endregion
}
