/*
 * Fetches home data for a mini app from the home API for the home data-source interface.
 */
package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse
import sc.stamp.briralix.data.source.HomeDataSource
import app.support.unwrapOrThrow

class HomeRemoteDataSource(
    private val apiService: HomeApiService
) : HomeDataSource {

    /**
     * Returns the full list-and-meta wrapper after unwrapOrThrow; any exception it or the call
     * throws is not caught here.
     */
    override suspend fun getOriginalHome(miniAppId: String): ListAndMetaResponse<OriginalHome, OriginalHomeMeta> {
        return apiService.originalHome(miniAppId).unwrapOrThrow()
    }
}
