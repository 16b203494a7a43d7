/*
 * Broadcasts a payload-free message notification signal through one flow held in the companion
 * object. An emit on any instance reaches collectors obtained from any other instance.
 */
package sc.stamp.briralix.data.source.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import sc.stamp.briralix.data.source.MessageNotifiedEventDataSource

class MessageNotifiedEventLocalDataSource : MessageNotifiedEventDataSource {
    override suspend fun emit() {
        messageNotifiedEventFlow.emit(Unit)
    }

    override fun messageNotifiedEvent(): Flow<Unit> {
        return messageNotifiedEventFlow.asSharedFlow()
    }

    /**
     * replay = 1 means a collector that starts later still receives the most recent signal once,
     * even if it was emitted before it subscribed.
     */
    companion object {
        // 全インスタンスで共有する
        val messageNotifiedEventFlow: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1)
    }
}
