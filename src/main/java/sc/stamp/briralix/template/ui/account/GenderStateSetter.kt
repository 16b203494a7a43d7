/*
 * Wraps a Compose Gender state as a callback that stores each value it receives.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.type.Gender

class GenderStateSetter(
    private val state: MutableState<Gender>,
) : ((Gender) -> kotlin.Unit) {
    override fun invoke(p1: Gender) {
        state.value = p1
    }
}
