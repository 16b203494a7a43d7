/*
 * Declares a flow of data-free message-notified signals and a suspending emit.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.flow.Flow

interface MessageNotifiedEventDataSource {
    fun messageNotifiedEvent(): Flow<Unit>
    suspend fun emit()
}
