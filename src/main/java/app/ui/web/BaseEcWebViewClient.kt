/*
 * Routes WebView navigations and page-load events through injected URI handlers, special hosts and
 * schemes, and subclass callbacks, and runs JavaScript at each load stage.
 * shouldOverrideUrlLoading, onPageStarted and onPageFinished each turn an empty or missing path
 * into "/", call runScripts with a PageLoadState, and then call handleUrl. Each UserScriptHandler
 * caches its fetched script in scriptCode. The first matching run fetches the script inside the
 * view's lifecycle coroutine scope, and later runs format the cached text right away.
 */
package app.ui.web

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.briralix.Briralix
import app.briralix.BriralixConfig
import app.log.AppLog
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.UserScriptPath
import sc.stamp.briralix.data.source.UserScriptRepository
import web.links.WebUriHandler
import java.util.regex.Pattern

/**
 *  WebViewClientをECアプリの動作に合わせてカスタムしたクラス
 *
 *  handlers 画面遷移時のURLを独自実装コードで処理できる
 */
abstract class BaseEcWebViewClient(
    private val handlers: List<WebUriHandler>
) : WebViewClient() {

    /**
     * Called on every runScripts call; a cached scriptCode carries over between calls only when
     * the same handler instances are returned each time.
     */
    abstract fun getScripts(): Array<UserScriptHandler>

    /**
     * The return value matters only for Leave, where true stops the WebView from loading; the
     * Started and Finished calls ignore it.
     */
    abstract fun handleUrl(url: String, path: String?, state: PageLoadState): Boolean

    abstract fun handleSpecialUri(uri: Uri)

    /**
     * JavaScriptを任意のタイミングで実行させるためのクラス.
     *
     * 画面表示前や画面表示中で動的なJavaScript処理を行うことができる.
     */
    abstract class UserScriptHandler(private val userScriptRepository: UserScriptRepository) {
        // 「javascript://」はスクリプトがまだ取得されていない状態を表す
        var scriptCode: String = "javascript://"

        /**
         * スクリプトの実行条件
         */
        abstract fun shouldInject(view: WebView, url: String, path: String?, state: PageLoadState): Boolean

        open fun getScriptArgs(): Array<String> {
            return arrayOf()
        }

        open fun onScriptLoaded(script: String?) {
            // Nothing
        }

        /**
         * スクリプトを取得し、取得できた場合は引数を埋め込んでcallbackに渡す
         */
        suspend fun injectScript(callback: ((String) -> Unit)?) {
            val result = userScriptRepository.getUserScript(getUserScriptPath())
            if (result.isSuccess) {
                // A success with a null value resets scriptCode to the placeholder, so the next
                // run fetches again; a failed result leaves scriptCode as it was and skips the
                // callback.
                scriptCode = result.getOrNull() ?: "javascript://"
                // scriptCode is a format string filled by getScriptArgs, e.g. "init('%s')" with
                // args ["a"] gives "init('a')"; any literal percent sign in the script must be
                // written as %%.
                callback?.invoke(String.format(scriptCode, *getScriptArgs()))
            }
        }

        // With no config this falls back to production; every non-production environment maps to
        // "staging".
        fun UserScriptHandler.currentEnvironment() =
            when ((Briralix.getConfigOrNull()?.environment ?: BriralixConfig.ServerEnvironment.Production)) {
                BriralixConfig.ServerEnvironment.Production -> "production"
                else                                  -> "staging"
            }

        abstract fun getUserScriptPath(): UserScriptPath
    }

    final override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A request without a URL is not overridden.
        val uri = request?.url ?: return false
        val host = uri.host ?: ""
        val path = uri.path?.let { if (it.isEmpty()) "/" else it } ?: "/"
        // Handlers are tried in list order; the first whose canHandle is true consumes the
        // navigation, and the later checks and scripts are skipped.
        for (handler in handlers) {
            if (handler.canHandle(uri)) {
                handler.handle(uri)
                return true
            }
        }
        when {
            // Matches the host named in the pattern and any subdomain of it. The pattern is
            // compiled again on each navigation.
            Pattern.compile("^(.*\\.)?paypay\\.ne\\.jp$").matcher(host)
                .matches()                                   -> {
                handleSpecialUri(uri)
                return true
            }
            arrayOf("mailto", "tel").contains(uri.scheme)    -> {
                handleSpecialUri(uri)
                return true
            }
        }
        // Leave scripts run before handleUrl decides, so they run even when the subclass then
        // intercepts the navigation.
        runScripts(view, uri.toString(), path, PageLoadState.Leave)
        return handleUrl(uri.toString(), path, PageLoadState.Leave) || super.shouldOverrideUrlLoading(view, request)
    }

    final override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        url ?: return
        val path = Uri.parse(url).path?.let { if (it.isEmpty()) "/" else it } ?: "/"
        runScripts(view, url, path, PageLoadState.Started)
        handleUrl(url, path, PageLoadState.Started)
    }

    final override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        url ?: return
        val path = Uri.parse(url).path?.let { if (it.isEmpty()) "/" else it } ?: "/"
        runScripts(view, url, path, PageLoadState.Finished)
        handleUrl(url, path, PageLoadState.Finished)
    }

    fun runScripts(view: WebView?, url: String, path: String, state: PageLoadState) {
        // Without a view no script runs.
        view ?: return
        for (scriptHandler in getScripts()) {
            val shouldInject = scriptHandler.shouldInject(view, url, path, state)
            if (shouldInject) {

                // The placeholder means the script has not been fetched yet, or the last fetch
                // returned null.
                if (scriptHandler.scriptCode == "javascript://") {

                    // If the view has no lifecycle owner, no fetch and no script happen. The
                    // script runs only after the asynchronous fetch returns, and two runs before
                    // that can both fetch.
                    view.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                        scriptHandler.injectScript { script ->
                            view.evaluateJavascript(
                                script, ScriptResultCallback(scriptHandler)
                            )

                            AppLog.instance.log(scriptHandler.getUserScriptPath().path + " is executed w/ loading")
                        }
                    }
                } else {
                    // The cached path evaluates the script right away, with the current args.
                    view.evaluateJavascript(
                        String.format(scriptHandler.scriptCode, *scriptHandler.getScriptArgs()),
                        ScriptResultCallback(scriptHandler)
                    )
                    AppLog.instance.log(scriptHandler.getUserScriptPath().path + " is executed")

                }
            }
        }
    }
}
