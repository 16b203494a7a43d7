package app.screen.component

import androidx.compose.ui.focus.FocusRequester

/**
 * A tap on the search bar's container moves the focus into its field, which opens the keyboard.
 */
class KeyboardCallbacks(private val focusRequester: FocusRequester) {
    fun onContainerClick() = focusRequester.requestFocus()
}
