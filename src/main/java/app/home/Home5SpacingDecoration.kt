/*
 * Item decoration keyed on adapter position and parent.countCardItems(meta). Positions cardCount
 * and cardCount+1 get a top gutter, and every item from cardCount on gets horizontal spacing split
 * between its two sides.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta

class Home5SpacingDecoration(
    private val meta: OriginalHomeMeta?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val cardCount = parent.countCardItems(meta)

        // Skipped when cardCount is 0. With cardCount 4, positions 4 and 5 get the top gutter.
        if (cardCount != 0 && (cardCount == itemPosition || (cardCount + 1) == itemPosition)) {
            parent.resources.getDimensionPixelSize(R.dimen.spacing_gutter)
                .let { outRect.top = it }
        }

        // Outer edges get the full gutter, the edge between the two columns gets half of it.
        if (itemPosition >= cardCount) {
            parent.resources.getDimensionPixelSize(R.dimen.spacing_item_horizontal).let {
                // With cardCount 4, position 4 gets the full value on the left and half on the
                // right, and position 5 the reverse. An odd cardCount swaps the parity test, so
                // position cardCount still gets the full left. Halving is integer division: a
                // value of 15 gives 7.
                if (cardCount % 2 == 0) {
                    if (itemPosition % 2 == 0) {
                        outRect.left = it
                        outRect.right = it / 2
                    } else {
                        outRect.left = it / 2
                        outRect.right = it
                    }
                } else {
                    if (itemPosition % 2 == 0) {
                        outRect.left = it / 2
                        outRect.right = it
                    } else {
                        outRect.left = it
                        outRect.right = it / 2
                    }
                }
            }
        }
    }
}
