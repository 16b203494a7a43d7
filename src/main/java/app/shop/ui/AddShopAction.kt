package app.shop.ui

class AddShopAction(
    val viewModel: ShopsViewModel
) {
    suspend operator fun invoke() {
        // Requests the page after the view model's current one, so repeated calls append pages in
        // order.
        viewModel.load(viewModel.page + 1)
    }
}
