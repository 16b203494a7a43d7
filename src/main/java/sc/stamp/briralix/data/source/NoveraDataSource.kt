/*
 * Declares a HadashindanUrl fetch that may throw BriralixApiException rather than returning a
 * failure.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.HadashindanUrl

interface NoveraDataSource {
    @Throws(BriralixApiException::class)
    suspend fun getHadashindanUrl(): HadashindanUrl
}
