/*
 * Adds large top spacing above the first regular home item, which comes right after the cards
 * built from the meta.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta

class TopSpacingDecoration(
    val meta: OriginalHomeMeta?,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // This is -1 when the view has no adapter position, and that never equals a positive card
        // count.
        val position = parent.getChildAdapterPosition(view)
        // Worked out again for each child. Example: a barcode card plus top banners gives 2 + 1 =
        // 3, so the item at position 3 gets the margin.
        val cardsCount = parent.countCardItems(meta)
        // Space above the first item that follows the cards
        if (cardsCount != 0 && cardsCount == position) {
            val resources = parent.resources
            // The margin_large dimension is read in whole pixels.
            var base = resources.getDimensionPixelSize(R.dimen.margin_large)
            outRect.top = base
        }
    }
}
