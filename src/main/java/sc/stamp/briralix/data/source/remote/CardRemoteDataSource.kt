package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.source.CardDataSource
import support.unwrapOrThrow

class CardRemoteDataSource(
    private val apiService: CardApiService
) : CardDataSource {

    /**
     * Only the inner data field is returned, so the envelope is dropped before callers see it.
     */
    override suspend fun getTemplateCard(miniAppId: String): Data<PointCard> {
        return unwrapOrThrow(apiService.templateCard(miniAppId))
            .data
    }

    /**
     * Returns nothing on success; any failure surfaces as the exception thrown by unwrapOrThrow.
     */
    override suspend fun loadTemplatePhysicalCard(miniAppId: String, code: String) {
        unwrapOrThrow(apiService.loadTemplatePhysicalCard(miniAppId, code))
    }
}
