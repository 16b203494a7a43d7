/*
 * Sets item offsets in a grid so that cells in each row share horizontal spacing evenly and rows
 * are separated by a bottom gap. Only items whose extras under groupKey hold the class name of one
 * of the given item types are spaced. Spacing, includeEdge and edgeSpacing are read from the
 * decoration itself, so a subclass must also be a SpanSpacingDecoration or the cast throws.
 */
package app.home

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xwray.groupie.GroupieViewHolder

abstract class GridSpacingDecoration(private val groupKey: String, itemTypes: Array<out HomeItemType>) :
    RecyclerView.ItemDecoration() {

    private val itemClassNames: Array<String> =
        itemTypes.map { it::class.java.name }.toTypedArray()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view) as GroupieViewHolder
        val itemType = viewHolder.item.extras[groupKey]
        // Other items keep the offsets the caller passed in, which are not reset here.
        if (itemType !in itemClassNames) return
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val groupIndex = layoutParams.spanIndex
        val spanSize = layoutParams.spanSize
        // Columns are counted in units of this item's span, e.g. 4 layout spans with spanSize 2
        // give 2 columns, and spanIndex 2 becomes column 1.
        val spanCount = layoutManager.spanCount / spanSize
        val spanIndex = groupIndex / spanSize
        val decoration = this as SpanSpacingDecoration
        val isFirstColumn = spanIndex == 0
        val isLastColumn = spanIndex == spanCount - 1
        val spacing = decoration.spacing
        val includeEdge = decoration.includeEdge

        val leftOffsets = ArrayList<Float>()
        if (!isFirstColumn || includeEdge) {
            // Left share shrinks toward the right edge, e.g. 4 columns, spacing 12, column 1:
            // (4-1)/4*12 = 9.
            leftOffsets.add((spanCount - spanIndex).toFloat() / spanCount * spacing)
        }
        val edgeSpacing = decoration.edgeSpacing
        if (isFirstColumn && includeEdge) {
            leftOffsets.add(edgeSpacing.toFloat())
        }
        val left = leftOffsets.sum()

        val rightOffsets = ArrayList<Float>()
        if (!isLastColumn || includeEdge) {
            // Right share grows toward the right edge; column 1 of 4 with spacing 12 gets
            // (1+1)/4*12 = 6, and column 0 gets 3.
            rightOffsets.add((spanIndex + 1).toFloat() / spanCount * spacing)
        }
        if (isLastColumn && includeEdge) {
            rightOffsets.add(edgeSpacing.toFloat())
        }
        val right = rightOffsets.sum()

        outRect.top = 0
        // Fractional offsets are cut toward zero by toInt.
        outRect.left = left.toInt()
        outRect.right = right.toInt()
        outRect.bottom = spacing
    }
}
