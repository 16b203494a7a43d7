/*
 * Holds the cart badge state and a separate refresh signal in memory as two shared flows, and
 * persists neither.
 */
package sc.stamp.briralix.data.source.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import sc.stamp.briralix.data.Badge
import sc.stamp.briralix.data.source.CartBadgeDataSource

class CartBadgeLocalDataSource : CartBadgeDataSource {

    /**
     * replay = 1 hands each new collector the latest badge, but collectors receive nothing until
     * the first updateCartBadge.
     */
    private val cartBadgeFlow: MutableSharedFlow<Badge> = MutableSharedFlow(replay = 1)

    override fun cartBadge(): Flow<Badge> = cartBadgeFlow.asSharedFlow()

    override suspend fun updateCartBadge(badge: Badge) {
        cartBadgeFlow.emit(badge)
    }

    /**
     * No replay or buffer: emit suspends until current collectors take the event, and the event is
     * dropped when none are collecting.
     */
    private val cartBadgeUpdateEventFlow = MutableSharedFlow<Unit>()

    override fun cartBadgeUpdateEvent(): Flow<Unit> = cartBadgeUpdateEventFlow.asSharedFlow()

    override suspend fun dispatchCartBadgeUpdateEvent() {
        cartBadgeUpdateEventFlow.emit(Unit)
    }
}
