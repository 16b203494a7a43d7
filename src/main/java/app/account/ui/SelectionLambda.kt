/*
 * Writes the received value into state after a cast: Gender for kind 1, String for kind 0 and for
 * every other kind. A value of the wrong type throws ClassCastException before the state changes.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.type.Gender

internal class SelectionLambda(
    private val state: MutableState<Any>,
    private val kind: Int)
    : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as String
            1 -> state.value = value as Gender
            else -> state.value = value as String
        }
    }

}
