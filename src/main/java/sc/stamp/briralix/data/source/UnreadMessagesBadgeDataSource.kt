package sc.stamp.briralix.data.source

import kotlinx.coroutines.flow.Flow
import sc.stamp.briralix.data.Badge

interface UnreadMessagesBadgeDataSource {
    fun unreadMessagesBadge(): Flow<Badge>

    suspend fun update(count: Int)
}
