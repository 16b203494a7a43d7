/*
 * Same shape as SaveAccountAction, but forwards to onSubmit. When called, it reads gender, birth
 * date, first name, last name and phone from their states and passes them in that order.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import java.util.Date
import sc.stamp.briralix.data.type.Gender

class SubmitAccountAction(
    private val onSubmit: (Gender, Date, String, String, String) -> Unit,
    private val gender: MutableState<Gender>,
    private val birthDate: MutableState<Date>,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,
    private val phone: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        onSubmit(gender.value, birthDate.value, firstName.value, lastName.value, phone.value)
    }
}
