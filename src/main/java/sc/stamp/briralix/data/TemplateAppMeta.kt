/*
 * App settings: a shop card id, an optional icon and legal urls, flags for the physical card and
 * promo code steps, and optional blocks such as Shopify, navibar, VeldeNor and my-page
 * preferences.
 */
package sc.stamp.briralix.data

data class TemplateAppMeta(
    val shopCardId: String,
    val icon: String?,
    val termsUrl: String?,
    val privacyPolicyUrl: String?,
    val needsLoadPhysicalCard: Boolean,
    val needsInputPromoCode: Boolean,
    val shopify: ShopifyMeta?,
    val navibar: NavigationBar?,
    val veldeNor: VeldeNor?,
    val myPagePreference: MyPagePreference?,
) {
    data class VeldeNor(val shopDomain: String, val customDomain: String?, val userName: String?)
}
