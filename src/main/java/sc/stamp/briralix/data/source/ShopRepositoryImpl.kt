/*
 * Fetches template shops on an IO dispatcher and turns any exception from the data source into a
 * failed Result. Both methods call the same data source endpoint and tell it apart by the from
 * value, "list" or "map".
 */
package sc.stamp.briralix.data.source

import app.briralix.Briralix
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.ListResponse

class ShopRepositoryImpl(
    private val dataSource: ShopDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ShopRepository {

    override suspend fun getTemplateShops(
        miniAppId: String,
        page: Int
    ): Result<ListResponse<Shop>> = withContext(ioDispatcher) {
        // runCatching catches BriralixApiException and any other exception, so callers only ever
        // inspect the Result.
        runCatching {
            dataSource.getTemplateShops(miniAppId, page, FROM_LIST)
        }
    }

    override suspend fun getTemplateShopMapItems(
        miniAppId: String,
        latitude: Double?,
        longitude: Double?,
    ): Result<List<Data<Shop>>> = withContext(ioDispatcher) {
        runCatching {
            // Map items always ask for page 1; a null latitude or longitude falls back to the
            // current value from Briralix.locationTracker.
            dataSource.getTemplateShops(
                miniAppId = miniAppId,
                page = PAGE_FIRST,
                from = FROM_MAP,
                latitude = latitude ?: Briralix.locationTracker.latitude,
                longitude = longitude ?: Briralix.locationTracker.longitude
            )
        }.mapCatching { it.data }
    }

    companion object {
        const val PAGE_FIRST = 1

        const val FROM_LIST = "list"
        const val FROM_MAP = "map"
    }
}
