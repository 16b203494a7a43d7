package sc.stamp.briralix.data.source

import android.net.Uri
import sc.stamp.briralix.data.source.local.TemplateAppMetaLocalDataSource

class TemplateAppMetaRepositoryImpl(
    private val local: TemplateAppMetaLocalDataSource,
) : TemplateAppMetaRepository, TemplateAppMetaDataSource by local {

    override val hasShopifyMigrationToken: Boolean
        get() = shopifyMigrationToken != null

    override val shopifyDomain: String
        get() = shopifyCustomDomain ?: shopifyShopDomain.orEmpty()

    override val veldeNorDomain: String
        get() = veldeNorCustomDomain ?: veldeNorShopDomain.orEmpty()

    override val veldeNorRootShopDomain: String?
        get() = veldeNorShopDomain

    override val isShopifyEnabled: Boolean
        get() = !shopifyShopDomain.isNullOrEmpty()

    override val isVeldeNorEnabled: Boolean
        get() = !veldeNorShopDomain.isNullOrEmpty()

    override fun isShopifyUrl(url: String): Boolean =
        isShopifyEnabled && Uri.parse(url).host in listOf(shopifyShopDomain, shopifyCustomDomain)

    override fun isVeldeNorUrl(url: String): Boolean =
        isVeldeNorEnabled && Uri.parse(url).host in listOf(veldeNorShopDomain, veldeNorCustomDomain)

    override fun isSpendEnoughTimeFromLastTimeForceUpdateMessageCancelled(): Boolean =
        System.currentTimeMillis() - forceUpdateMessageCancelledAt > FORCE_UPDATE_MESSAGE_INTERVAL_MILLIS

    override fun purgeShopifyMigrationToken() {
        shopifyMigrationToken = null
    }

    override fun updateForceUpdateMessageCancelledAt() {
        forceUpdateMessageCancelledAt = System.currentTimeMillis()
    }

    companion object {
        private const val FORCE_UPDATE_MESSAGE_INTERVAL_MILLIS = 24 * 60 * 60 * 1000L
    }
}
