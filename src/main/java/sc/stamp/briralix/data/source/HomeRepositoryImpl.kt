package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse

class HomeRepositoryImpl(
    private val dataSource: HomeDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : HomeRepository {

    /**
     * Runs the fetch on the IO dispatcher and wraps any thrown error, including
     * BriralixApiException, in a failed Result instead of propagating it.
     */
    override suspend fun getOriginalHome(miniAppId: String): Result<ListAndMetaResponse<OriginalHome, OriginalHomeMeta>> =
        withContext(ioDispatcher) {
            // runCatching also catches CancellationException, so cancellation shows up as a
            // failure Result.
            runCatching { dataSource.getOriginalHome(id = miniAppId) }
        }
}
