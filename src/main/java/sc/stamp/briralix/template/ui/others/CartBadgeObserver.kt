/*
 * Suspends while collecting the view model's cart badge flow into a MessageBadgeCollector.
 */
package sc.stamp.briralix.template.ui.others

suspend fun CartBadgeObserver(fragment: OthersFragment) {
    val viewModel = fragment.getViewModel()
    viewModel.cartBadgeRepository.cartBadge().collect(MessageBadgeCollector(viewModel))
}
