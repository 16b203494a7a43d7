package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.MyPagePreference
import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.ShopifyMigrationToken

/**
 * Raw key-value storage for template app settings; the repository adds derived values on top of
 * it.
 */
internal interface TemplateAppMetaDataSource {
    fun getCheckCameraPermission(): Boolean
    fun setCheckCameraPermission(value: Boolean)
    fun getEnablePointDiscount(): Boolean
    fun setEnablePointDiscount(value: Boolean)
    /**
     * The stored value is a Long time of the last cancel of the force-update message.
     */
    fun setForceUpdateMessageCancelledAt(value: Long)
    fun getForceUpdateMessageCancelledAt(): Long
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
    /**
     * Nullable so that "no menu selected" can be stored distinctly from any menu id.
     */
    fun getSelectedBottomNavigationViewMenuId(): Int?
    fun setSelectedBottomNavigationViewMenuId(value: Int?)
    fun getShopCardId(): String
    fun setShopCardId(value: String)
    fun getShopifyCustomDomain(): String
    fun setShopifyCustomDomain(value: String)
    /**
     * The repository decides whether a token is present through getHasShopifyMigrationToken and
     * removes it through purgeShopifyMigrationToken.
     */
    fun getShopifyMigrationToken(): ShopifyMigrationToken
    fun setShopifyMigrationToken(value: ShopifyMigrationToken)
    fun getShopifyShopDomain(): String
    fun setShopifyShopDomain(value: String)
    fun getVeldeNorCustomDomain(): String
    fun setVeldeNorCustomDomain(value: String)
    fun getVeldeNorShopDomain(): String
    fun setVeldeNorShopDomain(value: String)
    fun getVeldeNorUserName(): String
    fun setVeldeNorUserName(value: String)
    fun getTermsUrl(): String
    fun setTermsUrl(value: String)

    /**
     * Written and read as a plain flag; the repository exposes it under the same names.
     */
    fun setShopifyMultipassAvailable(value: Boolean)
    fun isShopifyMultipassAvailable(): Boolean
}
