/*
 * View model that exposes the repository's cart badge update events to the fragment and writes
 * each badge the page reports back to the repository.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.data.Badge
import sc.stamp.briralix.data.source.CartBadgeRepository

class VeldeNorCartBadgeUpdaterViewModel(
    val repository: CartBadgeRepository
): ViewModel() {
    val cartBadgeUpdates = repository.cartBadgeUpdateEvent()

    fun updateCartBadge(badge: Badge) {
        // Launching in viewModelScope lets the call return at once and cancels the write if the
        // view model is cleared.
        viewModelScope.launch {
            repository.updateCartBadge(badge)
        }
    }
}
