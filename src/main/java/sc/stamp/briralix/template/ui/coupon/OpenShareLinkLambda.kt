/*
 * Opens a coupon's shareable link in an in-app web destination, picking the navigation action by
 * the kind of URL.
 */
package sc.stamp.briralix.template.ui.coupon

import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.briralix.ShopifyWebAction
import app.briralix.VeldeNorWebAction
import app.briralix.WebAction
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.model.shopify.WebViewMode
import app.support.UriChecks

class OpenShareLinkLambda(private val fragment: CouponDetailFragment) : (UserCoupon) -> Unit {
    override fun invoke(coupon: UserCoupon) {
        // A coupon without a shopifyShareableLink does nothing.
        coupon.shopifyShareableLink?.let { link ->
            val uri = Uri.parse(link)
            // The checks run in order, so a link passing both isShopifyUrl and isVeldeNorUrl gets
            // ShopifyWebAction; any other link falls back to WebAction.
            val navArgs = when {
                UriChecks.isShopifyUrl(uri) -> ShopifyWebAction(link, WebViewMode.SHOPPING, null, "ShopifyWEB")
                UriChecks.isVeldeNorUrl(uri) -> VeldeNorWebAction(link, "StoresWEB", null)
                else -> WebAction(link, "WEB", null)
            }
            fragment.findNavController().navigate(navArgs)
        }
    }
}
