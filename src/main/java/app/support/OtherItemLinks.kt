/*
 * Decides whether an other-menu item is a web link the app handles as a store page. Only WEB items
 * qualify, and they are checked against whichever store integration is enabled, with VeldeNor
 * taking precedence over Shopify when both are on.
 */
package app.support

import app.briralix.Briralix
import app.stamps.ShopifyUrlParser
import app.stamps.VeldeNorUrlParser
import sc.stamp.briralix.data.OtherItem
import sc.stamp.briralix.data.type.AppItemType

fun OtherItem.isValidWebLink(): Boolean {
    return when (type) {
        AppItemType.WEB -> {
            when {
                // Only the first enabled integration is consulted, so a Shopify link is rejected
                // while VeldeNor is enabled.
                Briralix.templateAppMetaRepository.isVeldeNorEnabled -> {
                    val url = VeldeNorUrlParser(link)
                    // The link must both parse and be a target URL of that parser.
                    url.isValid && VeldeNorUrlParser.isTargetUrl(url.link)
                }
                Briralix.templateAppMetaRepository.isShopifyEnabled -> {
                    val url = ShopifyUrlParser(link)
                    url.isValid && ShopifyUrlParser.isTargetUrl(url.link)
                }
                else -> false
            }
        }
        else -> false
    }
}

/** The check as the my page's badge collector calls it (MessageBadgeCollector). */
object OtherItemLinks {
    /**
     * Delegates to the extension so callers that cannot use extension syntax get the same result.
     */
    fun isValidWebLink(item: OtherItem): Boolean = item.isValidWebLink()
}
