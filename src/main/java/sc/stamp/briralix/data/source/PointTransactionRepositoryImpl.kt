package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.data.base.ListResponse

/**
 * Implementation for [PointTransactionRepository]
 *
 * @param dataSource the data source provider which provides
 * the function to get the [PointTransaction] data.
 * @param ioDispatcher The dispatcher on which the data source
 * retrieving process is invoked.
 *
 * @constructor
 * Create a repository with the data source and dispatcher provided as the parameters
 */
class PointTransactionRepositoryImpl(
    private val dataSource: PointTransactionDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PointTransactionRepository {

    /**
     * Null page and per are forwarded as they are, leaving paging defaults to the data source; the
     * call runs on ioDispatcher.
     */
    override suspend fun getMiteVel(
        miniAppId: String, page: Int?, per: Int?
    ): Result<ListResponse<PointTransaction>> = withContext(ioDispatcher) {
        // Any Throwable from the data source, including BriralixApiException and cancellation,
        // becomes a failed Result instead of propagating.
        return@withContext try {
            val response = dataSource.getMiteVel(miniAppId, page, per)
            Result.success(response)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
