/*
 * Packages the five form states into one no-argument callback. When called, it passes their values
 * at that moment to onSave in the order gender, birth date, first name, last name, phone.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import java.util.Date
import sc.stamp.briralix.data.type.Gender

class SaveAccountAction(
    private val onSave: (Gender, Date, String, String, String) -> Unit,
    private val gender: MutableState<Gender>,
    private val birthDate: MutableState<Date>,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,
    private val phone: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        onSave(gender.value, birthDate.value, firstName.value, lastName.value, phone.value)
    }
}
