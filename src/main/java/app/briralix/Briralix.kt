/*
 * Holds the context, configuration and lazily built helpers that the rest of the code reaches
 * through the companion object. Construction plants a log tree and, unless config.skipSetup is
 * set, turns Crashlytics collection on for non-debug builds and records WebView package details
 * and web-message-listener support as custom keys. Every companion accessor goes through
 * requireInstance, so the instance field must be assigned before any of them is used; until then
 * they throw IllegalStateException, except getConfigOrNull, which returns null. The analytics
 * wrapper is built on first use and cached in Analytics.instance.
 */
package app.briralix

import android.content.Context
import android.webkit.WebView
import app.analytics.Analytics
import app.log.AppLog
import app.stamps.CrashlyticsTree
import app.support.WebViewKeys
import app.support.setCustomKey
import app.ui.isWebMessageListenerSupported
import app.webview.WebViewInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import j0.z_2
import sc.stamp.briralix.data.source.AuthRepository
import sc.stamp.briralix.data.source.TemplateAppMetaRepository

/**
 * Briralix は、ミニアプリを実装するために必要な共有オブジェクトを保持するクラスです。
 */
class Briralix(
    val context: Context,
    val config: BriralixConfig,
    val settingsStore: z_2<*>,
) {

    /**
     * Built on first access, so location services are not touched until something asks for the
     * tracker.
     */
    val locationTracker by lazy { LocationTracker(context) }
    /**
     * Also lazy: isLoggedIn and the companion's repository accessors all share this one provider
     * per instance.
     */
    val authSession by lazy { app.briralix.RepositoryProvider(context) }

    init {
        val isDebug = config.debug
        // With skipSetup true, no log tree is planted and Crashlytics is left unconfigured.
        if (config.skipSetup.not()) {
            if (isDebug) {
                AppLog.instance.plant(AppLog.DebugTree())
            } else {
                AppLog.instance.plant(CrashlyticsTree())
            }
        }
        // Runs even when skipSetup is true, so remote WebView inspection always follows
        // config.debug and is off when debug is false.
        WebView.setWebContentsDebuggingEnabled(config.debug)

        if (config.skipSetup.not()) {
            // Setup Crashlytics
            val crashlytics = FirebaseCrashlytics.getInstance()
            // Collection is off in debug builds and on otherwise, the opposite of the debug flag.
            crashlytics.setCrashlyticsCollectionEnabled(isDebug.not())
            // packageInfo may be null; the safe calls then pass null values to setCustomKey for
            // all three WebView keys.
            val packageInfo = WebViewInfo.getWebViewPackageInfo()
            crashlytics.setCustomKey(WebViewKeys.WEB_VIEW_PACKAGE_NAME, packageInfo?.packageName)
            crashlytics.setCustomKey(WebViewKeys.WEB_VIEW_VERSION_NAME, packageInfo?.versionName)
            crashlytics.setCustomKey(WebViewKeys.WEB_VIEW_VERSION_CODE, packageInfo?.longVersionCode?.toString())
            crashlytics.setCustomKey(WebViewKeys.WEB_MESSAGE_LISTENER_SUPPORTED, isWebMessageListenerSupported().toString())
        }
    }

    fun onAccountCreated() = AppLog.instance.log("account created")

    fun clearSettingsStore() = AppLog.instance.log("logged in")

    /**
     * The first call forces creation of authSession.
     */
    fun isLoggedIn(): Boolean = authSession.authRepository.isLoggedIn()

    companion object {

        lateinit var instance: Briralix

        // Reads the lateinit field without a lock first. Only when the field is unset does it take
        // the companion's lock and check again. If the field is still unset, it throws with a
        // message that names the setup call.
        fun requireInstance(): Briralix {
            return if (::instance.isInitialized) instance else synchronized(this) {
                if (::instance.isInitialized) instance
                    else throw IllegalStateException("Briralix is not initialized. Make sure to call Briralix.initialize(Context, BriralixConfig, BriralixNetwork) first.")
            }
        }

        // Only the not-initialized IllegalStateException becomes null, so callers can probe for a
        // configuration before setup.
        fun getConfigOrNull(): BriralixConfig? = try {
            requireInstance().config
        } catch (e: IllegalStateException) {
            null
        }

        val locationTracker: LocationTracker get() = requireInstance().locationTracker

        fun config(): BriralixConfig = requireInstance().config
        // auth and getAuth, preferences and getDependencies, and config and getAppConfig are alias
        // pairs that return the same objects.
        fun auth(): AuthRepository = authRepository
        fun getAuth(): AuthRepository = authRepository
        fun getAppConfig(): BriralixConfig = config()
        fun preferences(): TemplateAppMetaRepository = templateAppMetaRepository
        fun getDependencies(): TemplateAppMetaRepository = templateAppMetaRepository
        fun location(): LocationTracker = locationTracker
        fun tracker(): Analytics = analytics
        val templateAppMetaRepository: TemplateAppMetaRepository get() = authSession.templateAppMetaRepository
        val authRepository: AuthRepository get() = authSession.authRepository

        val authSession: RepositoryProvider get() = requireInstance().authSession

        // Double-checked creation under the Analytics.Companion lock. The first caller wraps the
        // FirebaseAnalytics instance for the stored context, runs setUp once and publishes the
        // result in Analytics.instance. Later calls return the cached object. The context is read
        // first, so this still throws before initialization even when analytics is already cached.
        val analytics: Analytics
            get() {
                val context = requireInstance().context
                return Analytics.instance ?: kotlin.run {
                    synchronized(Analytics.Companion) {
                        Analytics.instance ?: kotlin.run {
                            val instance = FirebaseAnalytics.getInstance(context)
                                .run(::Analytics)
                                .apply { setUp() }
                            Analytics.instance = instance
                            instance
                        }
                    }
                }
            }
    }
}
