/*
 * Top web page screen: it reads its URL from navArgs, sends the user to the template activity when
 * the page needs login and no one is logged in, and routes each link or event hook from
 * BaseWebFragment to a navigation action.
 */
package sc.stamp.briralix.template.ui.web

import android.net.Uri
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.briralix.Briralix
import app.briralix.OutsideWebAction
import app.briralix.ShopPagerAction
import app.briralix.ShopifyWebAction
import app.briralix.VeldeNorWebAction
import app.briralix.WebAction
import browser.ProductAction
import browser.WebTopFragmentArgs
import sc.stamp.briralix.model.shopify.WebViewMode
import sc.stamp.briralix.template.R
import sc.stamp.briralix.template.ui.TemplateActivity
import app.support.requiresLogin

class WebTopFragment : BaseWebFragment() {

    private val args by navArgs<WebTopFragmentArgs>()

    override fun getUrl(): String {
        return args.url
    }

    /**
     * The base check runs first; the login check parses getUrl on each call and needs both
     * conditions, so a logged-in user or a page without a login requirement stays here.
     */
    override fun checkLoginRedirect() {
        super.checkLoginRedirect()

        if (Uri.parse(getUrl()).requiresLogin() && !Briralix.authRepository.isLoggedIn()) {
            // keepState reopens the template activity on the bottom nav item selected last.
            TemplateActivity.Launcher.launch(
                requireActivity(),
                keepState = true
            )
        }
    }

    /**
     * Plain web links open through WebAction with the fixed title WEB and a null third argument,
     * unlike the inner screen, which uses WebNextPageAction.
     */
    override fun openWeb(url: String) {
        findNavController().navigate(WebAction(url, "WEB", null))
    }

    override fun openProduct(id: String) {
        findNavController().navigate(ProductAction(id))
    }

    override fun openExternalWeb(url: String) {
        findNavController().navigate(
            OutsideWebAction(
                url,
                "外部WEB",
                null
            )
        )
    }

    override fun showAlert(needsOpenMapFirst: Boolean) {
        // needsOpenMapFirst is passed on unchanged.
        findNavController().navigate(
            ShopPagerAction(
                getString(R.string.webview_cache_dialog_message),
                needsOpenMapFirst
            )
        )
    }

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

    /**
     * Stores links take the fixed title StoresWEB and null as the third argument.
     */
    override fun openStores(url: String) {
        findNavController().navigate(
            VeldeNorWebAction(
                url,
                "StoresWEB",
                null
            )
        )
    }

}
