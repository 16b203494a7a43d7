/*
 * Forwards the current name, email and phone to the login request handler when invoked.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import sc.stamp.briralix.template.ui.account.LoginRequestHandler

internal class SubmitLambda(
    private val submit: LoginRequestHandler,
    private val name: MutableState<String>,
    private val email: MutableState<String>,
    private val phone: MutableState<String>
) :
    () -> Unit {
    override fun invoke() {
        // States are read on each call, so the values sent are those present at submit time.
        submit.invoke(name.value, email.value, phone.value)
    }
}
