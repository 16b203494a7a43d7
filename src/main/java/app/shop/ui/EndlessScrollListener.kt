/*
 * Handles the endless list's load-more callback by running AddShopAction in the view model's
 * scope, only when hasNextLive is true; a null or false value skips loading.
 */
package app.shop.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.template.ui.EndlessRecyclerView
import sc.stamp.briralix.template.ui.shops.ShopListFragment

internal class EndlessScrollListener(private val fragment: ShopListFragment) : EndlessRecyclerView.OnLoadMoreListener {

	override fun onLoadMore(
		recyclerView: EndlessRecyclerView
	) {
		fragment.viewModel.let {
			if(it.hasNextLive.value == true) {
				it.viewModelScope.launch {
					AddShopAction(it)()
				}
			}
		}
	}
}
