package sc.stamp.briralix.data.source

import java.util.Date

interface AuthRepository {
    var identifier: String?

    val isLinkedFacebook: Boolean

    val linkedTwitterAccessToken: String?

    val linkedTwitterAccessSecret: String?

    val linkedTwitterId: Long

    val linkedTwitterScreenName: String?

    fun isLinkedTwitter(): Boolean

    val uuid: String?

    fun isLoggedIn(): Boolean

    var token: String?

    /**
     * Returns whether or not time spent from shopify web session is created.
     * @return Returns true if 12 hours have passed since the last session creation,
     *         false if it's less than 12 hours.
     */
    fun isSpentTimeFromShopifyWebSessionCreated(): Boolean

    /**
     * Call after creating a session, otherwise the 12-hour check keeps returning true.
     */
    fun updateShopifyWebSessionCreatedAt()

    fun isVeldeNorLoginSessionExpired(): Boolean

    /**
     * Null is read as expired by isVeldeNorLoginSessionExpired.
     */
    var veldeNorLoginSessionExpirationAt: Date?
}
