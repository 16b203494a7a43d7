/*
 * Repository that forwards template app item requests to its AppDataSource, running each call on
 * the injected dispatcher, which is Dispatchers.IO by default.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse

class AppRepositoryImpl(
    private val dataSource: AppDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AppRepository {
    /**
     * The id is passed on as templateAppId, and the data source's Result is returned unchanged.
     */
    override suspend fun getTemplateAppItems(
        id: String
    ): Result<ListAndMetaResponse<AppItem, TemplateAppMeta>> =
        withContext(ioDispatcher) {
            dataSource.getTemplateAppItems(id)
        }
}
