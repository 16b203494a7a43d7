/*
 * Forwards each emitted shop list, null included, to the fragment list's ShopsAdapter; any other
 * adapter type makes the cast throw.
 */
package app.shop.ui

import sc.stamp.briralix.model.ShopModel
import sc.stamp.briralix.template.ui.shops.ShopListFragment

internal class ShopListUpdateHandler(
	private val fragment: ShopListFragment
) : (List<ShopModel>?) -> Unit {
	override fun invoke(shops: List<ShopModel>?) {
		(fragment.binding.endlessList.adapter as ShopsAdapter).submitList(
			shops
		)
	}
}
