/*
 * A card view for one shop. It inflates the card layout into itself, binds the compact flag and
 * the shop model once at construction, and routes clicks to the inner card rather than to the
 * outer frame.
 */
package app.shop.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ShopCardBinding
import sc.stamp.briralix.model.ShopModel

class ShopItemView constructor (
    context: Context,
    shopModel: ShopModel,
    compactMode: Boolean,
) : FrameLayout(context, null) {

    val binding = ShopCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.setFlag(compactMode)
        binding.setShopModel(shopModel)
    }

    override fun setOnClickListener(
        l: View.OnClickListener?
    ) {
        this.binding.cardView.setOnClickListener(l)
    }
}
