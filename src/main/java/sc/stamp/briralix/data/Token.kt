package sc.stamp.briralix.data

import sc.stamp.briralix.data.stores_ec.VeldeNorShopSid

data class Token(
    val token: String?,
    val veldeNorShopSid: VeldeNorShopSid? = null,
    val isUserFound: Boolean = false,
)
