/*
 * Repeats the data source's settings, except the force-update timestamp, and adds read-only values
 * and URL checks for callers. Callers record a cancelled force-update message with
 * updateForceUpdateMessageCancelledAt. They then call
 * isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled to decide whether to show it again.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.MyPagePreference
import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.ShopifyMigrationToken

interface TemplateAppMetaRepository {
    var checkCameraPermission: Boolean
    var enablePointDiscount: Boolean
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
    /**
     * These vals have no setter here, so callers can only read them. Their values are not assigned
     * through this interface.
     */
    val hasShopifyMigrationToken: Boolean
    val shopifyDomain: String
    val veldeNorDomain: String
    val veldeNorRootShopDomain: String?
    val isShopifyEnabled: Boolean
    val isVeldeNorEnabled: Boolean

    /**
     * Takes a full URL string and answers whether it belongs to the Shopify side. isVeldeNorUrl
     * does the same for the other side.
     */
    fun isShopifyUrl(url: String): Boolean

    fun isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled(): Boolean
    fun isVeldeNorUrl(url: String): Boolean
    /**
     * Clears the token that shopifyMigrationToken and hasShopifyMigrationToken report.
     */
    fun purgeShopifyMigrationToken()
    fun updateForceUpdateMessageCancelledAt()
}
