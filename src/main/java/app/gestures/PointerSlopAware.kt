/*
 * Adds to Density a single suspending call returning a Boolean.
 */
package app.gestures

import androidx.compose.ui.unit.Density

interface PointerSlopAware : Density {
    suspend fun awaitDragSlop(): Boolean
}
