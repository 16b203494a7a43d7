@file:JvmName("EmitterHolder")

package app.flow

import v7.FlowCollector

// FlowCollector.emit kept as a plain function value
@JvmField
val emitter: suspend (FlowCollector<Any?>, Any?) -> Unit = FlowCollector<Any?>::emit
