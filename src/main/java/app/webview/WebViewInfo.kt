/*
 * Gives the package of the WebView implementation the device currently uses, or null.
 */
package app.webview

import android.content.pm.PackageInfo
import android.webkit.WebView

object WebViewInfo {
    fun getWebViewPackageInfo(): PackageInfo? = WebView.getCurrentWebViewPackage()
}
