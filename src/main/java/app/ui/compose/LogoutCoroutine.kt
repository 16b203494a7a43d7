/*
 * Logs out, purges the point card, then emits a logout event.
 */
package app.ui.compose

internal suspend fun logout(viewModel: ErrorViewModel) {
    viewModel.userRepository.logout()
    viewModel.pointCardRepository.purgePointCard()
    viewModel._logoutEvents.emit(true)
}
