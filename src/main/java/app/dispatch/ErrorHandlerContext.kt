/*
 * A coroutine context element keyed as CoroutineExceptionHandler, so installing it routes uncaught
 * exceptions to its empty handleException instead of the default handler.
 */
package app.dispatch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ErrorHandlerContext : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    @Volatile
    private var _preHandler: Any = this

    // Exceptions are intentionally ignored here.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
