/*
 * Forwards card requests to the card API and passes each response through unwrapOrThrow, so
 * neither method catches exceptions itself.
 */
package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.source.CardDataSource
import app.support.unwrapOrThrow

class CardRemoteDataSource(
    private val apiService: CardApiService
) : CardDataSource {

    /**
     * Returns only the data field of the unwrapped wrapper, not the wrapper.
     */
    override suspend fun getTemplateCard(miniAppId: String): Data<PointCard> {
        return apiService.templateCard(miniAppId).unwrapOrThrow()
            .data
    }

    /**
     * Returns nothing; the call is made only for its effect and for whatever unwrapOrThrow does
     * with the response.
     */
    override suspend fun loadTemplatePhysicalCard(miniAppId: String, code: String) {
        apiService.loadTemplatePhysicalCard(miniAppId, code).unwrapOrThrow()
    }
}
