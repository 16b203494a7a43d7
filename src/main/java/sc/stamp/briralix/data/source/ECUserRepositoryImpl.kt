/*
 * Moves the ECUser list fetch onto the dispatcher and turns any thrown exception into a failed
 * Result.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.ECUser
import sc.stamp.briralix.data.base.ListResponse

class ECUserRepositoryImpl(
    private val dataSource: ECUserDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ECUserRepository {
    /**
     * The dispatcher is a constructor parameter, so callers may replace the Dispatchers.IO
     * default.
     */
    override suspend fun getECUsers(): Result<ListResponse<ECUser>> = withContext(ioDispatcher) {
        runCatching { dataSource.getECUser() }
    }
}
