package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse

/**
 * Fetches the home entries plus their meta for one id, and throws BriralixApiException on failure.
 */
interface HomeDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getOriginalHome(id: String): ListAndMetaResponse<OriginalHome, OriginalHomeMeta>
}
