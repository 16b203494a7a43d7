package app.screen.component

import X.KeyboardController

/**
 * Wraps a keyboard controller as a no-argument callback that hides the keyboard.
 */
private class KeyboardCallbacks(private val controller: KeyboardController) : () -> Unit {
    override fun invoke() = controller.hide()
}
