/*
 * Storage contract for login state, linked social accounts and session timestamps; setUser copies
 * a fetched user's attributes into it.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.base.Data

interface AuthDataSource {
    var identifier: String?

    var isLinkedFacebook: Boolean

    var linkedTwitterAccessToken: String?

    var linkedTwitterAccessSecret: String?

    var linkedTwitterId: Long

    var linkedTwitterScreenName: String?

    val uuid: String

    var token: String?

    var shopifyWebSessionCreatedAtByMultipassToken: Long

    var veldeNorLoginSessionExpirationAt: Long?

    fun reset()
}

fun AuthDataSource.setUser(data: Data<User>) {
    identifier = data.attributes.identifier
    // Only a flag is kept for Facebook, and any non-empty token counts as linked.
    isLinkedFacebook = data.attributes.fbAccessToken.isNullOrEmpty().not()
    linkedTwitterAccessToken = data.attributes.twAccessToken
    linkedTwitterAccessSecret = data.attributes.twAccessSecret
    // A missing Twitter id is stored as -1 because the property is non-null.
    linkedTwitterId = data.attributes.twId ?: -1
    linkedTwitterScreenName = data.attributes.twScreenName
}
