/*
 * Contract for the cart badge source: a stream of badge values, a separate data-less update signal
 * stream, and suspending senders.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.flow.Flow
import sc.stamp.briralix.data.Badge

interface CartBadgeDataSource {
    fun cartBadge(): Flow<Badge>
    fun cartBadgeUpdateEvent(): Flow<Unit>
    suspend fun dispatchCartBadgeUpdateEvent()
    suspend fun updateCartBadge(badge: Badge)
}
