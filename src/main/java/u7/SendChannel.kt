package u7

/** R8's name for kotlinx.coroutines' SendChannel. */
typealias SendChannel<E> = kotlinx.coroutines.channels.SendChannel<E>
