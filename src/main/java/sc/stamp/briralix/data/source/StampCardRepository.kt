/*
 * Contract for loading a stamp card, with failures reported through Result.
 */
package sc.stamp.briralix.data.source

import sc.stamp.briralix.data.StampCard
import sc.stamp.briralix.data.base.Data

interface StampCardRepository {
    suspend fun get(miniAppId: String): Result<Data<StampCard>>
}
