/*
 * Forwards each emitted value to the wrapped channel by suspending send.
 */
package app.flow

import u7.SendChannel
import v7.FlowCollector

internal class CollectorWrapper<T>(@JvmField val delegate: SendChannel<in T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        delegate.send(value)
    }
}
