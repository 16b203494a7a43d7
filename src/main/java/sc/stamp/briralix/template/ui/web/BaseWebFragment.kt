package sc.stamp.briralix.template.ui.web

import android.webkit.WebResourceResponse
import app.template.handlers.TemplateFragmentHost

/**
 * A stamps web page: tapped links and the shop links it finds are routed to the open* methods,
 * and the page's title goes to the hosting activity when it is a [TitleListener].
 */
abstract class BaseWebFragment : TemplateFragmentHost() {

    interface TitleListener {
        fun setFragmentTitle(fragment: BaseWebFragment, title: String)
    }

    abstract fun openWeb(url: String)

    abstract fun openProduct(id: String)

    abstract fun openExternalWeb(url: String)

    abstract fun showAlert(needsOpenMapFirst: Boolean)

    abstract fun openShopping(url: String)

    abstract fun openStores(url: String)

    /** Runs on every resume and when the server refuses the page (401 or 403). */
    open fun checkLoginRedirect() {
    }

    override fun onResume() {
        super.onResume()
        // Called after super, so the fragment is already resumed when a login redirect runs.
        checkLoginRedirect()
    }

    /**
     * In-page links go to openWeb. URLs the host does not recognise go outside through
     * openExternalWeb.
     */
    override fun onLinkTapped(url: String) = openWeb(url)

    override fun onUnknownUrl(url: String) = openExternalWeb(url)

    override fun onHttpErrorResponse(response: WebResourceResponse) = checkLoginRedirect()

    // The page's setAppTitle bridge call arrives here.
    override fun onExternalUrl(url: String) = handleScriptResult(url)

    /**
     * Only the user coupon id is passed on, and the tapped URL is dropped.
     */
    override fun onCouponClicked(url: String, userCouponId: String) = openProduct(userCouponId)

    override fun onShopifyUrl(url: String) = openShopping(url)

    override fun onVeldeNorUrl(url: String) = openStores(url)

    /**
     * If the activity is not a TitleListener, the title is silently ignored.
     */
    override fun handleScriptResult(result: String) {
        (activity as? TitleListener)?.setFragmentTitle(this, result)
    }
}
