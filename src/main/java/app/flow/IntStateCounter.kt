/*
 * A shared flow of Int that also exposes its newest replayed element as a state value, and adds to
 * it by reading and emitting under this object's lock.
 */
package app.flow

import u7.BufferOverflow
import v7.SharedFlowImpl
import v7.StateFlow

internal class IntStateCounter(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow) :
    SharedFlowImpl<Int>(replay, extraBufferCapacity, onBufferOverflow), StateFlow<Int> {
    // The last replayed element is the current value
    override val value: Int
        get() = synchronized(this) {
            val items = buffer!!
            // Index of the last buffered slot, masked by size minus one; with head 5, bufferSize 3
            // and 8 slots it is 7.
            items[(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and (items.size - 1)] as Int
        }

    fun addToValue(value: Int) {
        synchronized(this) {
            val items = buffer!!
            tryEmit((items[(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and (items.size - 1)] as Int) + value)
        }
    }
}
