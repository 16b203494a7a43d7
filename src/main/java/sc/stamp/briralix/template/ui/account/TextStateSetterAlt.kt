/*
 * A callback that writes each string it gets into the wrapped Compose state.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.MutableState

class TextStateSetterAlt(
    private val state: MutableState<String>,
) : ((String) -> kotlin.Unit) {
    override fun invoke(p1: String) {
        state.value = p1
    }
}
