/*
 * Loads a stamp card by mini-app id from the data source on the I/O dispatcher and wraps the
 * outcome in a Result.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.StampCard
import sc.stamp.briralix.data.base.Data

class StampCardRepositoryImpl(
    private val dataSource: StampCardDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : StampCardRepository {

    override suspend fun get(miniAppId: String): Result<Data<StampCard>> =
        withContext(ioDispatcher) {
            // Any exception from the fetch, including BriralixApiException, becomes a failed
            // Result instead of propagating.
            kotlin.runCatching {
                dataSource.get(miniAppId)
            }
        }
}
