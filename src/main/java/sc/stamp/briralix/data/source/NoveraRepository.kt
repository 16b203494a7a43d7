/*
 * Declares the HadashindanUrl fetch, reporting its outcome through Result.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.HadashindanUrl

interface NoveraRepository {
    suspend fun getHadashindanUrl(): Result<HadashindanUrl>
}
