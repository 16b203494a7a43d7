/*
 * Reloads shops from page one, then clears the loading flag.
 */
package app.shop.ui

internal class LoadShopAction(
    val viewModel: ShopListViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadShops(page = 1)
        viewModel.loading.value = false
    }
}
