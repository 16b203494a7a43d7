/*
 * Function object that writes each received string into the given Compose state.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.MutableState

class StringStateSetter(private val stateSetter: MutableState<String>) : (String) -> Unit {
	override fun invoke(it: String) {
		stateSetter.value = it
	}
}
