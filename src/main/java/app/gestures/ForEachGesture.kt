/*
 * Runs a gesture block over and over inside one pointer event scope, waiting after each pass until
 * every pointer is lifted so the next pass starts on a fresh press; a cancelled pass is absorbed
 * while the caller's coroutine stays active.
 */
package app.gestures

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive

/**
 * 押されているポインターがなくなるまで待機します。
 */
internal suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
    var allPointersUp: Boolean = currentEvent.changes.none { it.pressed }

    while (!allPointersUp) {
        val event = awaitPointerEvent(PointerEventPass.Final)
        allPointersUp = event.changes.none { it.pressed }
    }
}

internal suspend fun PointerInputScope.awaitEachGesture(block: suspend AwaitPointerEventScope.() -> Unit) {
    val stopWatch = coroutineContext
    awaitPointerEventScope {
        // stopWatch is the caller's coroutine context, so the loop ends only once that coroutine
        // is cancelled.
        while (stopWatch.isActive) {
            try {
                block()
                // wait for no pressed pointer before the next gesture.
                awaitAllPointersUp()
            } catch (e: CancellationException) {
                if (stopWatch.isActive) {
                    awaitAllPointersUp()
                } else throw e
            }
        }
    }
}
