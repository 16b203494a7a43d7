package app.flow

import a7.CoroutineStackFrame
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Resumes [continuation] while reporting [context] as its own context
 * and the wrapped continuation as its caller frame.
 */
internal class ContinuationWrapper<T>(
    private val continuation: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T> by continuation, CoroutineStackFrame {

    /**
     * Null when the wrapped continuation is not a stack frame, which ends the frame chain here.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

}
