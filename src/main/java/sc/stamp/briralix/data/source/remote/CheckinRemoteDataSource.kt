/*
 * Sends check-in parameters through the API and returns the value held in the unwrapped response.
 */
package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.data.source.CheckinDataSource
import app.support.unwrapOrThrow

class CheckinRemoteDataSource(
    private val apiService: CheckinApiService
) : CheckinDataSource {
    /**
     * The params map is passed on unchanged; no fields are added or checked here.
     */
    override suspend fun checkinTemplate(params: Map<String, String>): Checkin {
        return apiService.checkinTemplate(params).unwrapOrThrow()
            .value
    }
}
