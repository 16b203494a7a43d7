/*
 * Item decoration keyed on adapter position and parent.countCardItems(meta). Position cardCount
 * gets a small top spacing. Items from cardCount+2 on get a side margin that alternates by parity,
 * and the first two of them also get a top spacing.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta

class Home7SpacingDecoration(
    private val meta: OriginalHomeMeta?
) : RecyclerView.ItemDecoration() {

    /**
     * Width of a row. With it, the first-row test below matches positions cardCount+2 and
     * cardCount+3.
     */
    private val spanCount = 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val cardCount = parent.countCardItems(meta)

        // Skipped when cardCount is 0. Position cardCount+1 gets no offset at all from this
        // method.
        if (cardCount != 0 && cardCount == itemPosition) parent.resources.getDimensionPixelSize(R.dimen.spacing_small_minimum)
            .let { outRect.top = it }

        if (itemPosition >= cardCount + 2) {
            // Only the first row of the grid gets the extra top spacing.
            if ((itemPosition == cardCount + 2) || (itemPosition == (cardCount + 2) + spanCount - 1)) {
                // getDimension returns float pixels, and toInt drops the fraction, so 2.75 becomes
                // 2.
                parent.resources.getDimension(R.dimen.spacing_xxxs).let { outRect.top = it.toInt() }
            }

            // Either way, position cardCount+2 gets the left margin. With cardCount 2, position 4
            // gets left and 5 gets right; with cardCount 3, position 5 gets left and 6 gets right.
            if (cardCount % 2 == 0) {
                if (itemPosition % 2 == 0) {
                    parent.resources.getDimension(R.dimen.spacing_xs)
                        .let { outRect.left = it.toInt() }
                } else {
                    parent.resources.getDimension(R.dimen.spacing_xs)
                        .let { outRect.right = it.toInt() }
                }
            } else {
                if (itemPosition % 2 == 0) {
                    parent.resources.getDimension(R.dimen.spacing_xs)
                        .let { outRect.right = it.toInt() }
                } else {
                    parent.resources.getDimension(R.dimen.spacing_xs)
                        .let { outRect.left = it.toInt() }
                }
            }
        }
    }
}
