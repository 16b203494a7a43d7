/*
 * Signals a copy request by emitting true on the view model's copy events.
 */
package app.ui.compose

internal suspend fun copyCode(viewModel: ErrorViewModel) {
    viewModel._copyEvents.emit(true)
}
