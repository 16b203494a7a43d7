/*
 * Subclasses must still supply dispatch and scheduleResumeAfterDelay; invokeOnTimeout is forwarded
 * to DefaultDelay, so timeout timers run on that shared delay rather than on this dispatcher.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
abstract class ScheduledDispatcher : CoroutineDispatcher(), Delay {
    
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return DefaultDelay.invokeOnTimeout(timeMillis, block, context)
    }
}
