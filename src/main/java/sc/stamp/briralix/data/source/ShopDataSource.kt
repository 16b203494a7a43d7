package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.base.ListResponse

/**
 * Data sources throw BriralixApiException; the repository layer wraps calls in Result.
 */
interface ShopDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getTemplateShops(
        miniAppId: String,
        page: Int,
        from: String,
        latitude: Double? = null,
        longitude: Double? = null
    ): ListResponse<Shop>
}
