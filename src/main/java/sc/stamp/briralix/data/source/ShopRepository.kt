/*
 * Repository contract for template shops that reports failures through Result instead of throwing,
 * with one paged call and one for map items.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.base.ListResponse

interface ShopRepository {
    suspend fun getTemplateShops(
        miniAppId: String,
        page: Int
    ): Result<ListResponse<Shop>>

    /**
     * Returns only the shop entries, with no paging data; coordinates are optional.
     */
    suspend fun getTemplateShopMapItems(
        miniAppId: String,
        latitude: Double? = null,
        longitude: Double? = null
    ): Result<List<Data<Shop>>>
}
