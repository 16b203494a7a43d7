/*
 * Fetches a mini app's template card and loads a physical card code through CardDataSource. Each
 * call runs on the IO dispatcher by default, and any thrown exception comes back as a failed
 * Result instead of propagating.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data

/** Implementation of CardRepository. */
class CardRepositoryImpl(
    private val dataSource: CardDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CardRepository {

    override suspend fun getTemplateCard(miniAppId: String): Result<Data<PointCard>> =
        withContext(ioDispatcher) {
            runCatching {
                dataSource.getTemplateCard(miniAppId)
            }
        }

    /**
     * Reports only whether loading the physical card code succeeded or failed.
     */
    override suspend fun loadTemplatePhysicalCard(miniAppId: String, code: String): Result<Unit> {
        return withContext(ioDispatcher) {
            runCatching {
                dataSource.loadTemplatePhysicalCard(miniAppId, code)
            }
        }
    }
}
