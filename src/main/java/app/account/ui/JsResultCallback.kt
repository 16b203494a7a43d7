package app.account.ui

import android.webkit.ValueCallback

/**
 * Receives the result of the probe script the Shopify fragment runs on its new web view; the
 * result is not used.
 */
class JsResultCallback : ValueCallback<String> {
    /**
     * Ignores the value, which may be null.
     */
    override fun onReceiveValue(value: String?) {
    }
}
