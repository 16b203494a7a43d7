/*
 * Item decoration that adds only a top spacing, to the item whose adapter position equals
 * parent.countCardItems(meta).
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta

class Home6SpacingDecoration(
    private val meta: OriginalHomeMeta?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val cardCount = parent.countCardItems(meta)

        // With cardCount 3, position 3 gets spacing_minimum. A cardCount of 0 gives none, because
        // position 0 is excluded.
        if (itemPosition != 0 && cardCount == itemPosition) parent.resources.getDimensionPixelSize(R.dimen.spacing_minimum)
            .let { outRect.top = it }
    }
}
