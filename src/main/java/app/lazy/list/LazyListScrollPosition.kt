/*
 * Holds a list's first visible index and offset as observable int state, plus a nearest-range
 * state seeded with the same index. scrollTo updates all three together.
 */
package app.lazy.list

import androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal class LazyListScrollPosition(
    firstIndex: Int,
    firstOffset: Int
) {
    val prefetchState: LazyLayoutNearestRangeState = LazyLayoutNearestRangeState(
        firstIndex
    )
    val firstIndexState: MutableIntState = mutableIntStateOf(firstIndex)
    val firstOffsetState: MutableIntState = mutableIntStateOf(firstOffset)
    var hasPendingScroll = false
    var pendingKey: Any? = null

    /**
     * Immediately snap to [index] and [offset].
     */
    fun scrollTo(index: Int, offset: Int) {
        // A negative index fails with IllegalArgumentException before any state changes, so a
        // rejected call leaves the position as it was.
        require(index >= 0) { "Index should be non-negative ($index)" }

        firstIndexState.intValue = index
        // The range state is updated with the same index, so it keeps tracking firstIndexState
        // after a snap.
        prefetchState.update(index)
        firstOffsetState.intValue = offset
    }
}
