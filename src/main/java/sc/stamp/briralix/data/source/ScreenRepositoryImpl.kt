package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.screen.Screen

/**
 * Implementation of [ScreenRepository]
 * @param dataSource the data source for the model data
 * @param ioDispatcher The dispatcher for the data source calling coroutine block
 */
class ScreenRepositoryImpl(
    private val dataSource: ScreenDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ScreenRepository {
    override suspend fun getScreen(screenId: String, revisionId: String): Result<Screen> {
        // The dispatcher can be replaced in tests; by default the fetch runs on Dispatchers.IO.
        return withContext(ioDispatcher) {
            return@withContext try {
                val res = dataSource.getScreen(screenId, revisionId)
                Result.success(res)
            } catch (e: Throwable) {
                // Any Throwable, cancellation included, is caught here, so this method never
                // throws for data source errors.
                Result.failure(e)
            }
        }
    }
}
