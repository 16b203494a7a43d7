package app.lazy.list

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * Measures items provided by the [itemsProvider] and produces [LazyListMeasuredItem].
 */
internal abstract class LazyMeasuredItemFactory(
    packedConstraints: Long,
    isHorizontal: Boolean,
    private val itemsProvider: LazyItemsProvider,
    private val measureScope: LazyLayoutMeasureScope,
) {
    /**
     * A horizontal list keeps the incoming maxHeight and leaves width unbounded. A vertical list
     * keeps maxWidth and leaves height unbounded. Both minimums are zero.
     */
    private val constraints: Constraints = Constraints(
        maxWidth = if (!isHorizontal) Constraints(packedConstraints).maxWidth else Int.MAX_VALUE,
        maxHeight = if (isHorizontal) Constraints(packedConstraints).maxHeight else Int.MAX_VALUE,
    )

    fun measureItem(index: Int): LazyListMeasuredItem {
        return createItem(
            index,
            itemsProvider.getKey(index),
            itemsProvider.getContentType(index),
            measureScope.measure(index, constraints)
        )
    }

    abstract fun createItem(
        index: Int,
        key: Any,
        contentType: Any?,
        placeables: List<Placeable>
    ): LazyListMeasuredItem
}
