/*
 * A (Gender) -> Unit callback that writes each chosen gender into the shared MutableState, so
 * composables reading that state recompose with the new value.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.type.Gender

class GenderFieldUpdater(
    private val state: MutableState<Gender>,
) : (Gender) -> Unit {
    override fun invoke(value: Gender) {
        state.value = value
    }
}
