/*
 * A callback run after a web session attempt. On an explicit true it records the web session
 * creation time in the auth repository. It then reloads the fragment's current URL in the backup
 * web view, whatever the outcome.
 */
package app.account.ui

import app.briralix.Briralix
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

internal class WebSessionLoader(private val fragment: ShopifyWebViewFragment) :
    Function3<String?, String?, Boolean?, Unit> {
    override fun invoke(first: String?, second: String?, succeeded: Boolean?) {
        if (succeeded == true) {
            Briralix.authRepository.updateShopifyWebSessionCreatedAt()
        }
        fragment.binding.backupWebView.loadUrl(fragment.currentUrl)
    }
}
