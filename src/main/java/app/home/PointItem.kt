/*
 * Shows the point count from the barcode card as plain text in a card layout.
 */
package app.home

import android.view.View
import app.binding.CardTextBinding
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.R

internal class PointItem(
    private val count: Int
) : BindableItem<CardTextBinding>() {
    override fun getLayout() = R.layout.card_text

    override fun bind(viewBinding: CardTextBinding, position: Int) {
        // The number is turned into text as is, with no formatting.
        viewBinding.titleText.text = count.toString()
    }

    override fun initializeViewBinding(view: View) = CardTextBinding.bind(view)

}
