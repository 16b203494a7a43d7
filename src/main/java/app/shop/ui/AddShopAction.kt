/*
 * Loads the next page of shops after the view model's current page.
 */
package app.shop.ui

internal class AddShopAction(
    val viewModel: ShopListViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadShops(viewModel.currentPage + 1)
    }
}
