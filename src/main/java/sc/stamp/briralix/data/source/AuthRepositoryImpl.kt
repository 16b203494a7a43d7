/*
 * Implements AuthRepository by delegating to AuthDataSource, deriving login and link flags from
 * stored tokens and checking sessions against System.currentTimeMillis().
 */
package sc.stamp.briralix.data.source

import java.util.Date

class AuthRepositoryImpl(
    private val dataSource: AuthDataSource
) : AuthRepository {
    override var identifier: String?
        get() = dataSource.identifier
        set(value) {
            dataSource.identifier = value
        }

    override val isLinkedFacebook: Boolean
        get() = dataSource.isLinkedFacebook

    override val linkedTwitterAccessToken: String?
        get() = dataSource.linkedTwitterAccessToken

    override val linkedTwitterAccessSecret: String?
        get() = dataSource.linkedTwitterAccessSecret

    override val linkedTwitterId: Long
        get() = dataSource.linkedTwitterId

    override val linkedTwitterScreenName: String?
        get() = dataSource.linkedTwitterScreenName

    /**
     * Both the token and the secret must be non-empty; a token with an empty secret counts as
     * unlinked.
     */
    override fun isLinkedTwitter(): Boolean =
        linkedTwitterAccessToken.isNullOrEmpty().not()
                && linkedTwitterAccessSecret.isNullOrEmpty().not()

    override val uuid: String?
        get() = dataSource.uuid

    /**
     * Logged in means only that a non-empty token is stored.
     */
    override fun isLoggedIn(): Boolean = dataSource.token.isNullOrEmpty().not()

    override var token: String?
        get() = dataSource.token
        set(value) {
            dataSource.token = value
        }

    // 12 hours in milliseconds
    override fun isSpentTimeFromShopifyWebSessionCreated(): Boolean =
        (System.currentTimeMillis() - dataSource.shopifyWebSessionCreatedAtByMultipassToken) > 43200 * 1000L

    /**
     * Stores the current epoch milliseconds for isSpentTimeFromShopifyWebSessionCreated; a stamp
     * of 1,000 reads as spent once now exceeds 43,201,000.
     */
    override fun updateShopifyWebSessionCreatedAt() {
        dataSource.shopifyWebSessionCreatedAtByMultipassToken = System.currentTimeMillis()
    }

    /**
     * Expired only when the stored time is strictly before now, so an expiration of 5,000 with now
     * at 5,000 is not yet expired.
     */
    override fun isVeldeNorLoginSessionExpired(): Boolean =
        veldeNorLoginSessionExpirationAt
            ?.let { it.time < System.currentTimeMillis() }
            ?: true

    /**
     * Kept as epoch milliseconds; each get builds a new Date, and setting null clears the stored
     * value.
     */
    override var veldeNorLoginSessionExpirationAt: Date?
        get() = dataSource.veldeNorLoginSessionExpirationAt?.let { Date(it) }
        set(value) {
            dataSource.veldeNorLoginSessionExpirationAt = value?.time
        }
}
