package sc.stamp.briralix.data.source.remote

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.data.base.ListResponse
import sc.stamp.briralix.data.source.PointTransactionDataSource
import app.support.unwrapOrThrow

/**
 * Remote point transaction source; it passes paging through untouched and turns failed responses
 * into BriralixApiException via unwrapOrThrow.
 */
class PointTransactionRemoteDataSource(private val apiService: PointTransactionApiService) : PointTransactionDataSource {
    @Throws(BriralixApiException::class)
    override suspend fun getMiteVel(miniAppId: String, page: Int?, per: Int?): ListResponse<PointTransaction> {
        return apiService.getMiteVel(miniAppId, page, per).unwrapOrThrow()
    }
}
