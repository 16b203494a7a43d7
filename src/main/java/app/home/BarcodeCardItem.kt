/*
 * Groupie list item that shows one barcode card. It hands the card to the generated binding, then
 * runs the pending bindings at once so the row is filled before it is drawn.
 */
package app.home

import app.binding.BarcodeCardBinding

import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import sc.stamp.briralix.R
import sc.stamp.briralix.data.OriginalHomeMeta

class BarcodeCardItem(
    private val barcodeCard: OriginalHomeMeta.BarcodeCard
) : BindableItem<BarcodeCardBinding>() {

    override fun getLayout() = R.layout.home_common_barcode_card_item

    override fun bind(glBinder: BarcodeCardBinding, position: Int) {
        glBinder.setBarcode(barcodeCard)
        glBinder.executePendingBindings()
    }

    /**
     * The view must be inflated from home_common_barcode_card_item for this binding to attach.
     */
    override fun initializeViewBinding(view: View) = BarcodeCardBinding.bind(view)
}
