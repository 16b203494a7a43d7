package home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeItemType
import com.xwray.groupie.GroupieViewHolder

/**
 * Home layout 10's spacing: [topSpacing] above the items of [spacingTypes] (only after the first
 * item of the list when [spacingAfterFirstItem]), and for those that share a row, [pixelsPerSpan]
 * per span of the row between their cells.
 */
class ItemSpacingDecoration(
    spacingTypes: Array<out HomeItemType>,
    private val topSpacing: Int,
    private val spacingAfterFirstItem: Boolean = false,
    private val pixelsPerSpan: Int = 0,
) : RecyclerView.ItemDecoration() {

    /**
     * Kinds are compared by class name, the same names the items put in their extras.
     */
    private val kinds = spacingTypes.map { it::class.java.name }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view) as GroupieViewHolder
        // Items without the key, or of other kinds, get no offsets at all.
        if (holder.item.extras[HomeItemType.KEY] !in kinds) return
        val position = parent.getChildAdapterPosition(view)
        if (!spacingAfterFirstItem || position > 0) outRect.top = topSpacing
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: return
        // An item spanning the whole row gets no side offsets.
        if (params.spanSize < spanCount) {
            // Half the gap on each inner side of a cell.
            val gap = pixelsPerSpan * spanCount / 2
            // Example: 2 spans, pixelsPerSpan 16: gap is 16*2/2 = 16, each inner side gets 8, so
            // two cells sit 16 apart.
            if (params.spanIndex > 0) outRect.left = gap / 2
            if (params.spanIndex + params.spanSize < spanCount) outRect.right = gap / 2
        }
    }
}
