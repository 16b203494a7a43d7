/*
 * Adapts the throwing message data source to the Result-returning repository, running each fetch
 * on the injected dispatcher, which defaults to IO.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.Message
import sc.stamp.briralix.data.base.ListResponse

class MessageRepositoryImpl(
    private val dataSource: MessageDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : MessageRepository {

    override suspend fun getMiniAppMessages(page: Int, miniAppId: String): Result<ListResponse<Message>> =
        withContext(ioDispatcher) {
            // Any thrown error, including BriralixApiException, becomes Result.failure, and page
            // and miniAppId pass through unchanged.
            runCatching { dataSource.getMiniAppMessages(page, miniAppId) }
        }
}
