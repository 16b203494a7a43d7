/*
 * A (String) -> Unit callback that stores each new text value into the given MutableState.
 */
package app.account.ui

import androidx.compose.runtime.MutableState

class TextFieldUpdater(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
