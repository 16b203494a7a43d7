package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.Badge

class UnreadMessagesRepositoryImpl(
    private val local: UnreadMessagesBadgeDataSource,
    private val remote: UserDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UnreadMessagesRepository {
    override fun unreadMessagesBadge(): Flow<Badge> = local.unreadMessagesBadge()

    override suspend fun updateCount(count: Int) = local.update(count)

    override suspend fun loadUnreadMessages(miniAppId: String): Result<Int> = withContext(ioDispatcher) {
        runCatching { remote.getTemplateUnreadMessages(miniAppId).attributes.count }
            .onSuccess { local.update(it) }
    }
}
