/*
 * Calls onSubmit with the gender and date state values read at call time, so later edits to either
 * state are what gets sent.
 */
package app.account.ui

import java.util.Date
import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.account.ProfileGenderDateHandler

class SubmitWithStateLambda(
    val onSubmit: ProfileGenderDateHandler,
    val genderState: MutableState<Gender?>,
    val dateState: MutableState<Date?>
) : () -> Unit {
    override fun invoke() {
        onSubmit(genderState.value, dateState.value)
    }
}
