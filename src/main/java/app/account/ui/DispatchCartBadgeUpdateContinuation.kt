/*
 * Returns a coroutine block that makes the cart badge repository dispatch an update event.
 */
package app.account.ui

import kotlinx.coroutines.CoroutineScope

internal fun dispatchCartBadgeUpdateBlock(
    viewModel: ShopifyWebViewViewModel
): suspend CoroutineScope.() -> Unit = {
    viewModel.cartBadgeRepository.dispatchCartBadgeUpdateEvent()
}
