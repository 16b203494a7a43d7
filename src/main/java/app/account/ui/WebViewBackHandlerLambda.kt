/*
 * Handles back from the Shopify web view fragment, only in REGISTRATION or LOGIN mode; other modes
 * do nothing.
 */
package app.account.ui

import sc.stamp.briralix.model.shopify.WebViewMode
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment
import androidx.navigation.fragment.findNavController

/**
 * Lambda class for WebView back handler callback
 */
class WebViewBackHandlerLambda(private val fragment: ShopifyWebViewFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        when (fragment.webViewMode) {
            WebViewMode.REGISTRATION, WebViewMode.LOGIN -> {
                // Inside a TemplateActivity the nav back stack is popped; any other host is
                // finished, and a null activity does nothing.
                if (fragment.activity is TemplateActivity) {
                    fragment.findNavController().popBackStack()
                } else {
                    fragment.activity?.finish()
                }
            }
            else -> {}
        }
    }
}
