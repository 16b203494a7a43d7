/*
 * Inner web page screen: getUrl reads its URL from navArgs, and each hook BaseWebFragment calls
 * for a kind of link or event is answered by navigating to a matching destination on the current
 * nav controller.
 */
package sc.stamp.briralix.template.ui.web

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.briralix.OutsideWebAction
import app.briralix.ShopPagerAction
import app.briralix.ShopifyWebAction
import app.briralix.VeldeNorWebAction
import browser.ProductAction
import app.ui.web.WebFragmentArgs
import app.ui.web.WebNextPageAction
import sc.stamp.briralix.model.shopify.WebViewMode
import sc.stamp.briralix.template.R

class WebFragment : BaseWebFragment() {

    private val args by navArgs<WebFragmentArgs>()

    override fun getUrl(): String = args.url

    /**
     * Unlike the top screen, plain web links go through WebNextPageAction with only the URL and no
     * title.
     */
    override fun openWeb(url: String) {
        findNavController().navigate(WebNextPageAction(url))
    }

    override fun openProduct(id: String) {
        findNavController().navigate(ProductAction(id))
    }

    /**
     * External links pass a fixed title string and null as the third argument.
     */
    override fun openExternalWeb(url: String) {
        findNavController().navigate(OutsideWebAction(url, "外部WEB", null))
    }

    override fun showAlert(needsOpenMapFirst: Boolean) {
        findNavController().navigate(
            ShopPagerAction(
                getString(R.string.webview_cache_dialog_message),
                needsOpenMapFirst
            )
        )
    }

    /**
     * Shopping links always open in SHOPPING mode with both trailing arguments null.
     */
    override fun openShopping(url: String) {
        findNavController().navigate(
            ShopifyWebAction(
                url,
                WebViewMode.SHOPPING,
                null,
                null
            )
        )
    }

    override fun openStores(url: String) {
        findNavController().navigate(VeldeNorWebAction(url, "StoresWEB", null))
    }
}
