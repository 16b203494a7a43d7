package app.lazy.list

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.MeasureResult

/**
 * The result of a lazy list measure pass.
 */
internal class LazyListMeasureResult(
    private val params: LazyListMeasuredItem,
    private val firstIndex: Int,
    private val reverseLayout: Boolean,
    private val spacing: Float,
    private val measureResult: MeasureResult,
    private val visibleItems: List<ShopListViewModel>,
    private val totalSize: Int,
    orientation: Orientation
) : LazyListLayoutInfo, MeasureResult by measureResult {

    /**
     * The visible items of the list.
     */
    override fun visibleItemsInfo(): List<ShopListViewModel> = visibleItems

    /**
     * See [LazyListLayoutInfo.totalSize].
     */
    override fun totalSize(): Int = totalSize

}
