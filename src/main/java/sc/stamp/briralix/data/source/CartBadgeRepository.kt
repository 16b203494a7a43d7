/*
 * Mirrors CartBadgeDataSource member for member; callers observe and update the cart badge through
 * it.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.flow.Flow
import sc.stamp.briralix.data.Badge

interface CartBadgeRepository {
    fun cartBadge(): Flow<Badge>
    fun cartBadgeUpdateEvent(): Flow<Unit>
    suspend fun dispatchCartBadgeUpdateEvent()
    suspend fun updateCartBadge(badge: Badge)
}
