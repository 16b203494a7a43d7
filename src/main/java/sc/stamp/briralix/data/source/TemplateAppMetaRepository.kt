package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.MyPagePreference
import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.ShopifyMigrationToken

/**
 * Adds derived values to the stored settings: enabled flags, resolved domains, URL matching and
 * the force-update throttle.
 */
internal interface TemplateAppMetaRepository {
    fun getCheckCameraPermission(): Boolean
    fun setCheckCameraPermission(value: Boolean)
    fun getEnablePointDiscount(): Boolean
    fun setEnablePointDiscount(value: Boolean)
    /**
     * There is no setter; a token is stored with setShopifyMigrationToken and cleared with
     * purgeShopifyMigrationToken.
     */
    fun getHasShopifyMigrationToken(): Boolean
    fun getLogoUrl(): String
    fun setLogoUrl(value: String)
    fun getMyPagePreference(): MyPagePreference
    fun setMyPagePreference(value: MyPagePreference)
    fun getNavigationTitleIconUrl(): String
    fun setNavigationTitleIconUrl(value: String)
    fun getNavigationTitleType(): NavigationTitle.Type
    fun setNavigationTitleType(value: NavigationTitle.Type)
    fun getNeedsInputPromoCode(): Boolean
    fun setNeedsInputPromoCode(value: Boolean)
    fun getNeedsLoadPhysicalCard(): Boolean
    fun setNeedsLoadPhysicalCard(value: Boolean)
    fun getPrivacyPolicyUrl(): String
    fun setPrivacyPolicyUrl(value: String)
    fun getReferralUrl(): String
    fun setReferralUrl(value: String)
    fun getSelectedBottomNavigationViewMenuId(): Int?
    fun setSelectedBottomNavigationViewMenuId(value: Int?)
    fun getShopCardId(): String
    fun setShopCardId(value: String)
    fun getShopifyCustomDomain(): String
    fun setShopifyCustomDomain(value: String)
    /**
     * Read-only and derived, with no setter of its own, unlike the shop and custom domain pairs.
     */
    val shopifyDomain: String
    fun getShopifyMigrationToken(): ShopifyMigrationToken
    fun setShopifyMigrationToken(value: ShopifyMigrationToken)
    fun getShopifyShopDomain(): String
    fun setShopifyShopDomain(value: String)
    fun getVeldeNorCustomDomain(): String
    fun setVeldeNorCustomDomain(value: String)
    /**
     * Derived values with no setters; they are read-only outputs of the stored Stores EC settings.
     */
    fun getVeldeNorDomain(): String
    fun getVeldeNorRootShopDomain(): String
    fun getVeldeNorShopDomain(): String
    fun setVeldeNorShopDomain(value: String)
    fun getVeldeNorUserName(): String
    fun setVeldeNorUserName(value: String)
    fun getTermsUrl(): String
    fun setTermsUrl(value: String)
    val isShopifyEnabled: Boolean

    fun setShopifyMultipassAvailable(available: Boolean)
    fun isShopifyMultipassAvailable(): Boolean

    fun isShopifyUrl(url: String): Boolean

    /**
     * The check is built on the stored cancel time that updateForceUpdateMessageCancelledAt
     * writes.
     */
    fun isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled(): Boolean
    val isVeldeNorEnabled: Boolean
    /**
     * Tells whether a URL belongs to Stores EC, mirroring isShopifyUrl.
     */
    fun isVeldeNorUrl(url: String): Boolean
    fun purgeShopifyMigrationToken()
    /**
     * Takes no argument, so the repository chooses the cancel time itself.
     */
    fun updateForceUpdateMessageCancelledAt()
}
