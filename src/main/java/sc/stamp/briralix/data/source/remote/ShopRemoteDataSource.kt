/*
 * Adapts ShopApiService to ShopDataSource, passing all five arguments through in order and
 * returning the unwrapped body.
 */
package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.source.ShopDataSource
import app.support.unwrapOrThrow

class ShopRemoteDataSource(private val apiService: ShopApiService) : ShopDataSource {
    @Throws(BriralixApiException::class)
    override suspend fun getTemplateShops(miniAppId: String, page: Int, from: String, lat: Double?, log: Double?)
        : ListResponse<Shop> {
        // Passing lat and log explicitly bypasses the interface defaults; nulls are still omitted.
        return apiService.templateShops(miniAppId, page, from, lat, log).unwrapOrThrow()
    }
}
