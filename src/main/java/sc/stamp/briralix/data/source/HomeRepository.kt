/*
 * Contract for fetching one id's home entries and meta, returning errors inside the Result rather
 * than throwing them.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.OriginalHome
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.base.ListAndMetaResponse

interface HomeRepository {
    suspend fun getOriginalHome(id: String): Result<ListAndMetaResponse<OriginalHome, OriginalHomeMeta>>
}
