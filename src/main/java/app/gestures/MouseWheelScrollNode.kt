/*
 * Turns pointer events into scroll deltas: a delegated suspending pointer-input node loops reading
 * events, skips any with consumed changes, asks mouseWheelScrollConfig for a packed delta,
 * converts it through the current ScrollingLogic and dispatches it raw to the scrollable state.
 * Changes are consumed only when some delta was applied, and pointer callbacks on this node are
 * forwarded to that delegate.
 */
package app.gestures

import androidx.compose.foundation.gestures.a_2
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastForEach

class MouseWheelScrollNode(
    private var scrollingLogicState: androidx.compose.runtime.State<ScrollingLogic>,
    private var mouseWheelScrollConfig: MouseWheelScrollConfig
) : DelegatingNode(), PointerInputModifierNode{
    private val pointerInputNode = delegate(
        SuspendingPointerInputModifierNode {
            awaitPointerEventScope {
                while (true) {
                    val pointerEvent = a_2.a(this)

                    // Input already claimed by another handler is left untouched and never scrolls
                    // this node.
                    if (pointerEvent.changes.fastAny { it.isConsumed }) {
                        continue
                    }

                    val packedValue = with(mouseWheelScrollConfig) {
                        this@awaitPointerEventScope.b()
                        scrollDelta(pointerEvent)
                    }

                    with(scrollingLogicState.value) {
                        scrollBy(packedValue.toFloatDelta()).let { delta ->
                            if (scrollableState.dispatchRawDelta(delta) != 0.0f) {
                                pointerEvent.changes.fastForEach { it.consume() }
                            }
                        }
                    }
                }
            }
        }
    )
    /**
     * رشح الأحداث إلى الـnode المفوّضِ إليه
     */
    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) = pointerInputNode.onPointerEvent(pointerEvent,pass,bounds)
    override fun onCancelPointerInput() = pointerInputNode.onCancelPointerInput()
}
