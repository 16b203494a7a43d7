/*
 * Forwards every CartBadgeRepository call unchanged to the injected CartBadgeDataSource, with no
 * dispatcher switch, caching or error wrapping, so exceptions and flow behaviour come straight
 * from the source.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.flow.Flow
import sc.stamp.briralix.data.Badge

class CartBadgeRepositoryImpl(
    private val cartBadgeDataSource: CartBadgeDataSource,
) : CartBadgeRepository {

    override fun cartBadge(): Flow<Badge> {
        return cartBadgeDataSource.cartBadge()
    }

    override fun cartBadgeUpdateEvent(): Flow<Unit> {
        return cartBadgeDataSource.cartBadgeUpdateEvent()
    }

    override suspend fun dispatchCartBadgeUpdateEvent() {
        cartBadgeDataSource.dispatchCartBadgeUpdateEvent()
    }

    override suspend fun updateCartBadge(badge: Badge) {
        cartBadgeDataSource.updateCartBadge(badge)
    }
}
