package sc.stamp.briralix.data.source

import kotlinx.coroutines.flow.Flow
import sc.stamp.briralix.data.Badge

interface UnreadMessagesRepository {
    fun unreadMessagesBadge(): Flow<Badge>

    suspend fun updateCount(count: Int)

    suspend fun loadUnreadMessages(miniAppId: String): Result<Int>
}
