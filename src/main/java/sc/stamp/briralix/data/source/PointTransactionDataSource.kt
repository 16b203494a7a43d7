package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.data.base.ListResponse

/**
 * Data source of the [PointTransaction] list
 */
interface PointTransactionDataSource {
    /**
     * Get the [PointTransaction] list
     * @param miniAppId Mini app's identification
     * @param page The page number to be retrieved
     * @param per Number of items per page
     *
     * @throws BriralixApiException
     *
     * @return the [ListResponse] of [PointTransaction]
     */
    @Throws(BriralixApiException::class)
    suspend fun getMiteVel(
        miniAppId: String, page: Int? = null, per: Int? = null
    ): ListResponse<PointTransaction>
}
