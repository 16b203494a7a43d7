/*
 * Item decoration that sets offsets from the item's adapter position and
 * parent.countCardItems(meta). The item at position cardCount gets a top margin, and items from
 * cardCount+1 on get padding on one side only.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta

class Home4SpacingDecoration(
    private val meta: OriginalHomeMeta?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val cardCount = parent.countCardItems(meta)

        // Position 0 is excluded, so a cardCount of 0 adds no top margin. For example, with
        // cardCount 3, position 3 gets the margin.
        if (itemPosition != 0 && cardCount == itemPosition) parent.resources.getDimensionPixelSize(R.dimen.spacing_margin)
            .let { outRect.top = it }

        // The side that gets the gutter alternates by column, counted from where the grid starts.
        if (itemPosition >= (cardCount + 1)) {
            parent.resources.getDimensionPixelSize(R.dimen.spacing_padding).let {
                // The parity of cardCount flips the side. With cardCount 2, position 3 gets right
                // and 4 gets left; with cardCount 3, position 4 gets right and 5 gets left.
                if (cardCount % 2 == 0) {
                    if (itemPosition % 2 == 0) outRect.left = it else outRect.right = it
                } else {
                    if (itemPosition % 2 == 0) outRect.right = it else outRect.left = it
                }
            }
        }
    }
}
