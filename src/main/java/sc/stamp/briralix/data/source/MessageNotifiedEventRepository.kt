/*
 * Repository contract mirroring that data source: a Unit signal flow and emit.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.flow.Flow

interface MessageNotifiedEventRepository {
    fun messageNotifiedEvent(): Flow<Unit>
    suspend fun emit()
}
