/*
 * Writes each new text value into the shared query state.
 */
package app.screen.component

import androidx.compose.runtime.MutableState

class SearchQueryChangeAction(
    private val query: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        query.value = value
    }
}
