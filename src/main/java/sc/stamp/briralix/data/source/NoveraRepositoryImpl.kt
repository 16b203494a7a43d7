/*
 * Wraps the throwing Novera data source so each URL fetch runs on the injected dispatcher, which
 * defaults to IO, and yields a Result.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.HadashindanUrl

class NoveraRepositoryImpl(
    private val dataSource: NoveraDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : NoveraRepository {

    override suspend fun getHadashindanUrl(): Result<HadashindanUrl> =
        withContext(ioDispatcher) {
            // Thrown errors are caught here and returned as Result.failure.
            runCatching { this@NoveraRepositoryImpl.dataSource.getHadashindanUrl() }
        }
}
