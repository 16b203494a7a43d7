/*
 * Sends the three form fields to the login credentials handler when the form is submitted.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import sc.stamp.briralix.template.ui.account.LoginCredentialsHandler

internal class SubmitAccountFormLambda(
    private val handler: LoginCredentialsHandler,
    private val name: MutableState<String>,
    private val email: MutableState<String>,
    private val phone: MutableState<String>
) :
    () -> Unit {
    override fun invoke() {
        // Values are read at invoke time, not construction, so the latest edits go out, in name,
        // email, phone order.
        handler.invoke(name.value, email.value, phone.value)
    }
}
