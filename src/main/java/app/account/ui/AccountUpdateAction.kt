/*
 * Reads all seven account field states at the moment it is called and passes their current values
 * to a StoresAccountSubmitHandler, so edits made after construction are included.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import java.util.Date
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.ui.account.StoresAccountSubmitHandler

class AccountUpdateAction(
    private val onUpdate: StoresAccountSubmitHandler,
    private val gender: MutableState<Gender>,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,
    private val birthDate: MutableState<Date>,
    private val phone: MutableState<String>,
    private val email: MutableState<String>,
    private val address: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The argument order is gender, first name, last name, birth date, phone, email, address.
        // This differs from the gender-then-date order used by SaveAccountAction, so the handler's
        // parameter order must match this one.
        onUpdate(
            this.gender.value,
            this.firstName.value,
            this.lastName.value,
            this.birthDate.value,
            this.phone.value,
            this.email.value,
            this.address.value
        )
    }
}
