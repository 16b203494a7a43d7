/*
 * Declares the app's metadata settings as read-write properties, so callers read and assign each
 * value directly. The nullable types mark settings that may be absent. Only the non-null members,
 * such as logoUrl and shopCardId, must always hold a value.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.MyPagePreference
import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.ShopifyMigrationToken

interface TemplateAppMetaDataSource {
    var checkCameraPermission: Boolean
    var enablePointDiscount: Boolean
    /**
     * This cancellation timestamp appears only at this level. TemplateAppMetaRepository exposes
     * methods for it instead of the property.
     */
    var forceUpdateMessageCancelledAt: Long
    var logoUrl: String
    var myPagePreference: MyPagePreference?
    var navigationTitleIconUrl: String?
    var navigationTitleType: NavigationTitle.Type
    var needsInputPromoCode: Boolean
    var needsLoadPhysicalCard: Boolean
    var privacyPolicyUrl: String?
    var referralUrl: String?
    var selectedBottomNavigationViewMenuId: Int?
    var shopCardId: String
    var shopifyCustomDomain: String?
    var shopifyMigrationToken: ShopifyMigrationToken?
    var shopifyShopDomain: String?
    var veldeNorCustomDomain: String?
    var veldeNorShopDomain: String?
    var veldeNorUserName: String?
    var termsUrl: String?
    var isShopifyMultipassAvailable: Boolean
}
