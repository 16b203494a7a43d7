/*
 * Fetches a stamp card through StampCardApiService, unwraps the Response, and returns only its
 * data field without the DataResponse wrapper.
 */
package sc.stamp.briralix.data.source.remote

import app.support.unwrapOrThrow
import sc.stamp.briralix.data.StampCard
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.source.StampCardDataSource

class StampCardRemoteDataSource(private val apiService: StampCardApiService) : StampCardDataSource {
    override suspend fun get(miniAppId: String): Data<StampCard> =
        apiService.get(miniAppId).unwrapOrThrow().data
}
