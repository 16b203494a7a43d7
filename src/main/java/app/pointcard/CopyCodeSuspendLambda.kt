/*
 * Signals the view model by emitting true on its open flow.
 */
package app.pointcard

suspend fun BarcodeCardViewModel.copyCode() {
    open.emit(true)
}
