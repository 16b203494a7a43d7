/*
 * Forwards a shop selected on the map to the fragment's listener, if one is attached.
 */
package sc.stamp.briralix.template.ui.shops

import sc.stamp.briralix.data.Shop

class ShopMapClickHandler(private val fragment: ShopMapFragment) : Function1<Shop, Unit> {
    override fun invoke(shop: Shop) {
        val f = fragment
        f.listener?.onShopSelected(f, shop)
    }
}
