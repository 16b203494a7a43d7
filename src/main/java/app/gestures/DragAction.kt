/*
 * Declares one suspending operation that performs a drag from an event block.
 */
package app.gestures

interface DragAction {
    suspend fun performDrag(dragEvent: ContentRecomposer.EventLoop.Launch.Drag.Block): Unit
}
