/*
 * Adds a subMargin gap above the first list item after the card items, whose number countCardItems
 * gives for the current home meta.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta

class BrandSpacingDecoration(val homeMeta: OriginalHomeMeta?) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
  ) {
    val position = parent.getChildAdapterPosition(view)
    // Position 0 never gets a gap, so when countCardItems returns 0 no item is offset.
    if (position == 0) return
    // Gap above the first item that follows the card items.
    if (position == parent.countCardItems(homeMeta)) {
      outRect.top = parent.resources.getDimension(R.dimen.subMargin).toInt()
    }
  }
}
