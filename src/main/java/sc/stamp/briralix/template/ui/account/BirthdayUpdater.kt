/*
 * Function object that writes each picked birthday, including null, into the given Compose state.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.MutableState
import java.util.Date

class BirthdayUpdater(private val dateState: MutableState<Date?>) : (Date?) -> Unit {
	override fun invoke(date: Date?) {
		dateState.value = date

	}
}
