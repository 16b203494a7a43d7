package app.shop.ui

class LoadShopAction(
    val viewModel: ShopsViewModel
) {
    suspend operator fun invoke() {
        // Always restarts from page 1, discarding the current paging position.
        viewModel.load(page = 1)
        // Clears the loading flag after the first page has loaded, including when the view model
        // set it.
        viewModel.isLoading.value = false
    }
}
