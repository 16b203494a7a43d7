/*
 * Implements TemplateAppMetaDataSource by forwarding each app setting to a
 * TemplateAppMetaPrefFacade built from the given context. The settings include policy URLs, shop
 * domains, navigation title and permission flags. Reads go through the facade's properties, and
 * writes go through its matching set methods. The one exception is the selected bottom navigation
 * menu id, which is kept only in a field of this instance.
 */
package sc.stamp.briralix.data.source.local

import android.content.Context
import sc.stamp.briralix.data.MyPagePreference
import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.ShopifyMigrationToken
import sc.stamp.briralix.data.source.TemplateAppMetaDataSource

class TemplateAppMetaLocalDataSource(context: Context) : TemplateAppMetaDataSource {

    /**
     * Backs selectedBottomNavigationViewMenuId only. It starts as null for every new instance and
     * is not stored in preferences, so it does not outlive the instance and is not seen by other
     * instances.
     */
    private var _selectedBottomNavigationViewMenuId: Int? = null

    /**
     * Each instance builds its own facade from the context passed in.
     */
    private val prefsFacade: TemplateAppMetaPrefFacade = TemplateAppMetaPrefFacade(context)

    override var myPagePreference: MyPagePreference?
        get() = prefsFacade.myPagePreference
        set(value) {
            prefsFacade.setMyPagePreference(value)
        }

    override var privacyPolicyUrl: String?
        get() = prefsFacade.privacyPolicyUrl
        set(value) {
            prefsFacade.setPrivacyPolicyUrl(value)
        }

    override var termsUrl: String?
        get() = prefsFacade.termsUrl
        set(value) {
            prefsFacade.setTermsUrl(value)
        }

    override var enablePointDiscount : Boolean
        get() = prefsFacade.enablePointDiscount
        set(value) {
            prefsFacade.setEnablePointDiscount(value)
        }

    /**
     * Declared non-null, so the getter always returns a String even before anything is saved,
     * whatever fallback the facade uses.
     */
    override var shopCardId: String
        get() = prefsFacade.shopCardId
        set(value) {
            prefsFacade.setShopCardId(value)
        }

    override var needsInputPromoCode: Boolean
        get() = prefsFacade.needsInputPromoCode
        set(value) {
            prefsFacade.setNeedsInputPromoCode(value)
        }

    override var logoUrl: String
        get() = prefsFacade.logoUrl
        set(value) {
            prefsFacade.setLogoUrl(value)
        }

    /**
     * The Shopify shop domain and custom domain are read and written independently through
     * separate facade calls.
     */
    override var shopifyShopDomain: String?
        get() = prefsFacade.shopifyShopDomain
        set(value) {
            prefsFacade.setShopifyShopDomain(value)
        }

    override var shopifyCustomDomain: String?
        get() = prefsFacade.shopifyCustomDomain
        set(value) {
            prefsFacade.setShopifyCustomDomain(value)
        }

    override var shopifyMigrationToken: ShopifyMigrationToken?
        get() = prefsFacade.shopifyMigrationToken
        set(value) {
            prefsFacade.setShopifyMigrationToken(value)
        }

    override var forceUpdateMessageCancelledAt: Long
        get() = prefsFacade.forceUpdateMessageCancelledAt
        set(value) {
            prefsFacade.setForceUpdateMessageCancelledAt(value)
        }

    override var needsLoadPhysicalCard: Boolean
        get() = prefsFacade.needsLoadPhysicalCard
        set(value) {
            prefsFacade.setNeedsLoadPhysicalCard(value)
        }

    override var navigationTitleType: NavigationTitle.Type
        get() = prefsFacade.navigationTitleType
        set(value) {
            prefsFacade.setNavigationTitleType(value)
        }

    override var navigationTitleIconUrl: String?
        get() = prefsFacade.navigationTitleIconUrl
        set(value) {
            prefsFacade.setNavigationTitleIconUrl(value)
        }

    override var referralUrl: String?
        get() = prefsFacade.referralUrl
        set(value) {
            prefsFacade.setReferralUrl(value)
        }

    override var selectedBottomNavigationViewMenuId: Int?
        get() = _selectedBottomNavigationViewMenuId
        set(value) {
            _selectedBottomNavigationViewMenuId = value
        }

    override var checkCameraPermission: Boolean
        get() = prefsFacade.checkCameraPermission
        set(value) {
            prefsFacade.setCheckCameraPermission(value)
        }

    override var isShopifyMultipassAvailable: Boolean
        get() = prefsFacade.isShopifyMultipassAvailable
        set(value) {
            prefsFacade.setShopifyMultipassAvailable(value)
        }

    /**
     * The veldeNor shop domain, custom domain and user name are three independent nullable
     * settings, each forwarded to its own facade getter and setter.
     */
    override var veldeNorShopDomain: String?
        get() = prefsFacade.veldeNorShopDomain
        set(value) {
            prefsFacade.setVeldeNorShopDomain(value)
        }

    override var veldeNorCustomDomain: String?
        get() = prefsFacade.veldeNorCustomDomain
        set(value) {
            prefsFacade.setVeldeNorCustomDomain(value)
        }

    override var veldeNorUserName: String?
        get() = prefsFacade.veldeNorUserName
        set(value) {
            prefsFacade.setVeldeNorUserName(value)
        }
}
