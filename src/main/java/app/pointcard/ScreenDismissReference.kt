/*
 * Exposes a BarcodeCardViewModel's load as a plain no-argument callback.
 */
package app.pointcard

/** Calls [BarcodeCardViewModel.load]. */
class ScreenDismissReference(
    private val viewModel: BarcodeCardViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.load()
    }
}
