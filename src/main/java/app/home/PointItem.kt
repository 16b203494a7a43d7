package app.home

import android.view.View
import app.binding.CardTextBinding
import bindingitem.BaseItem
import sc.stamp.briralix.R

internal class PointItem(
    private val count: Int
) : BaseItem<CardTextBinding>() {
    override val layout: Int
        get() = R.layout.card_text

    override fun bind(viewBinding: CardTextBinding) {
        // Shows the raw count, so zero is displayed as "0".
        viewBinding.titleText.text = count.toString()
    }

    override fun initializeViewBinding(view: View) = CardTextBinding.bind(view)

}
