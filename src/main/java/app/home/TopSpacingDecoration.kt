/*
 * Item decoration that gives one item in the recycler a top margin of the item_spacing dimension.
 * It picks that item by the card count that countCardItems derives from the home meta.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta

/**
 * Adds top spacing to the item whose position equals the value of [countCardItems].
 */
class TopSpacingDecoration(private val homeMeta: OriginalHomeMeta?) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val cardCount = parent.countCardItems(homeMeta)
        // With a card count of 4, only the item at adapter position 4, the first one after those
        // cards, gets the spacing; a count of 0 adds none.
        if (cardCount == 0 || cardCount != position) return
        with(parent.resources) {
            val spacing = getDimensionPixelSize(R.dimen.item_spacing)
            outRect.top = spacing
        }
    }
}
