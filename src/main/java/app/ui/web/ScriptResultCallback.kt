package app.ui.web

import android.webkit.ValueCallback

/**
 * Hands the result of an evaluated user script to its handler.
 */
class ScriptResultCallback(
    private val scriptHandler: BaseEcWebViewClient.UserScriptHandler,
) : ValueCallback<String> {
    /**
     * value may be null and is passed on unchanged, so the handler must accept null.
     */
    override fun onReceiveValue(value: String?) {
        scriptHandler.onScriptLoaded(value)
    }
}
