package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.base.ListResponse

/**
 * Implementation for [OrderRepository]
 *
 * @param dataSource the data source provider which provides
 * the function to get the [Order] data.
 * @param ioDispatcher The dispatcher on which the data source
 * retrieving process is invoked.
 *
 * @constructor
 * Create a repository with the data source and dispatcher provided as the parameters
 */
class OrderRepositoryImpl(
    private val dataSource: OrderDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : OrderRepository {

    override suspend fun getOrders(
        miniAppId: String,
        page: Int?,
        per: Int?
    ): Result<ListResponse<Order>> {
        // Runs the data source call on the injected dispatcher, Dispatchers.IO by default, so
        // callers may invoke this from the main thread.
        return withContext(ioDispatcher) {
            return@withContext try {
                val response = dataSource.getOrders(miniAppId, page, per)
                Result.success(response)
            } catch (e: Throwable) {
                // Every Throwable, including CancellationException, is wrapped as a failure rather
                // than thrown, so callers must check the Result.
                Result.failure(e)
            }
        }
    }
}
