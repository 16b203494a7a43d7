/*
 * View model that exposes the repository's cart badge update events and writes badges back through
 * the same repository.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.Badge
import sc.stamp.briralix.data.source.CartBadgeRepository

class ShopifyCartBadgeUpdaterViewModel(
    val repository: CartBadgeRepository,
) : ViewModel() {
    val cartBadgeUpdates = repository.cartBadgeUpdateEvent()

    fun updateCartBadge(badge: Badge) {
        // The repository call runs in viewModelScope, so it is cancelled if the view model is
        // cleared before it finishes.
        viewModelScope.launch {
            repository.updateCartBadge(badge)
        }
    }
}
