package a7

/** R8's name for the Kotlin runtime's CoroutineStackFrame. */
typealias CoroutineStackFrame = kotlin.coroutines.jvm.internal.CoroutineStackFrame
