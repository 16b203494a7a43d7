package v7

/** R8's name for kotlinx.coroutines' FlowCollector. */
typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
