/*
 * Declares the remote fetch of a stamp card by mini-app id, which may throw BriralixApiException.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.StampCard
import sc.stamp.briralix.data.base.Data

interface StampCardDataSource {
    @Throws(BriralixApiException::class)
    suspend fun get(miniAppId: String): Data<StampCard>
}
