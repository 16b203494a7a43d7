/*
 * Forwards a shop tapped in the list to the fragment's listener, and does nothing when no listener
 * is attached.
 */
package sc.stamp.briralix.template.ui.shops

import sc.stamp.briralix.data.Shop

class ShopListClickHandler(private val fragment: ShopListFragment) : Function1<Shop, Unit> {
    override fun invoke(shop: Shop) {
        val f = fragment
        f.listener?.onShopSelected(f, shop)
    }
}
