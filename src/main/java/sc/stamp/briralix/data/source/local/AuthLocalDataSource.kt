/*
 * Implements AuthDataSource by forwarding every property and reset to the injected
 * AuthPrefsFacade. It adds no caching or logic of its own, so each read and write goes straight to
 * the preferences file.
 */
package sc.stamp.briralix.data.source.local

import sc.stamp.briralix.data.source.AuthDataSource

class AuthLocalDataSource constructor(
    private val prefsFacade: AuthPrefsFacade
) : AuthDataSource {

    /**
     * uuid is Unique id.
     */
    override val uuid: String
        get() = prefsFacade.uuid

    override var token: String?
        get() = prefsFacade.token
        set(value) {
            prefsFacade.token = value
        }

    override var identifier: String?
        get() = prefsFacade.identifier
        set(value) {
            prefsFacade.identifier = value
        }

    override var isLinkedFacebook: Boolean
        get() = prefsFacade.isLinkedFacebook
        set(value) {
            prefsFacade.isLinkedFacebook = value
        }

    override var linkedTwitterId: Long
        get() = prefsFacade.linkedTwitterId
        set(value) {
            prefsFacade.linkedTwitterId = value
        }

    override var linkedTwitterScreenName: String?
        get() = prefsFacade.linkedTwitterScreenName
        set(value) {
            prefsFacade.linkedTwitterScreenName = value
        }

    override var linkedTwitterAccessToken: String?
        get() = prefsFacade.linkedTwitterAccessToken
        set(value) {
            prefsFacade.linkedTwitterAccessToken = value
        }

    override var linkedTwitterAccessSecret: String?
        get() = prefsFacade.linkedTwitterAccessSecret
        set(value) {
            prefsFacade.linkedTwitterAccessSecret = value
        }

    /**
     * Never returns null even though the type allows it: an absent value reads as -1, while
     * assigning null removes the stored value.
     */
    override var veldeNorLoginSessionExpirationAt: Long?
        get() = prefsFacade.veldeNorLoginSessionExpirationAt
        set(value) {
            prefsFacade.veldeNorLoginSessionExpirationAt = value
        }

    override var shopifyWebSessionCreatedAtByMultipassToken: Long
        get() = prefsFacade.shopifyWebSessionCreatedAtByMultipassToken
        set(value) {
            prefsFacade.shopifyWebSessionCreatedAtByMultipassToken = value
        }

    override fun reset() {
        // Clears the entire auth preferences file, including uuid, the Twitter and Facebook link
        // state and both session timestamps.
        prefsFacade.reset()
    }

}
