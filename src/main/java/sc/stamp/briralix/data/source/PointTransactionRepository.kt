package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.PointTransaction
import sc.stamp.briralix.data.base.ListResponse

/**
 * App's repository for managing the [PointTransaction] data
 */
interface PointTransactionRepository {
    /**
     * Get the [PointTransaction] list
     */
    suspend fun getMiteVel(
        miniAppId: String, page: Int? = null, per: Int? = null
    ): Result<ListResponse<PointTransaction>>
}
