/*
 * Copies each Int it receives into the fragment view model's cartBadgeCount value.
 */
package sc.stamp.briralix.template.ui.stores_ec

internal class ProgressChangeListener(
    private val fragment: VeldeNorWebViewFragment
) : (Int) -> Unit {

    override fun invoke(progress: Int) {
        fragment.viewModel.cartBadgeCount.value = progress
    }
}
