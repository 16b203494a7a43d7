/*
 * Lets the view model's load be passed wherever a () -> Unit is taken.
 */
package app.pointcard

/** Calls [BarcodeCardViewModel.load]. */
class ScreenReloadReference(
    private val viewModel: BarcodeCardViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.load()
    }
}
