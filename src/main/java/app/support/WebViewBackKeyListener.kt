package app.support

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

/**
 * The back key goes back in the web view's page history while there is one; otherwise the key is
 * left to the host.
 */
class WebViewBackKeyListener(private val webView: WebView) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up goes back, so one press moves back one page; the key-down is never
        // consumed and reaches the host.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }
}
