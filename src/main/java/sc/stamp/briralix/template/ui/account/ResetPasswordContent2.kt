/*
 * The form is tied to AccountViewModel3.uiState. The composable only reads the state and writes
 * new AccountFormState values, while the request coroutine chooses between a validation failure, a
 * refused request and a sent reset. Each dialog writes Editing or Idle back to close itself,
 * because the dialogs are shown purely from the current state.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.ui.compose.AuthButton
import app.ui.compose.FormFields
import app.ui.compose.confirmDialog
import kotlinx.coroutines.launch
import sc.stamp.briralix.template.R
import theme.LocalAppTypography
import util.toErrorMessage
import validation.EmailValidator

/**
 * Sends the password reset for the e-mail: an empty or invalid address stays in the form as
 * a Failure without cause, a refused request is a Failure with its cause, and a sent reset is Error
 * with the server's title and detail.
 */
suspend fun ResetPasswordRequestCoroutine(viewModel: AccountViewModel3, email: String) {
    // Validation runs before any request, so an invalid address never reaches userRepository. A
    // Failure with a null cause is the marker the composable reads as a validation error.
    if (!EmailValidator().validate(email).isValid) {
        viewModel.uiState.value = AccountFormState.Failure(email, null)
        return
    }
    // No Loading state is set before the call, so the screen keeps its last state until the result
    // arrives. The success value becomes Error's data, whose title and detail fill the sent-reset
    // dialog.
    viewModel.userRepository.resetPassword(email)
        .onSuccess { viewModel.uiState.value = AccountFormState.Error(email, it) }
        .onFailure { viewModel.uiState.value = AccountFormState.Failure(email, it) }
}

/**
 * The password reset form of ResetPasswordFragment: the e-mail field and its send button; the sent
 * reset's dialog closes the screen with OK or returns to the form to send again.
 */
@Composable
fun ResetPasswordContent2(viewModel: AccountViewModel3) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val view = LocalView.current
    // remember has no key, so state.email seeds the field only on the first composition; later
    // state changes never overwrite what the user types.
    var email by remember { mutableStateOf(state.email) }
    // The delegated state is copied to a local val because Kotlin can't smart-cast a delegated
    // property; the is-checks below rely on this.
    val current = state
    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
        FormFields.TextField(
            email, { email = it }, KeyboardType.Email, Modifier.fillMaxWidth(),
            placeholder = stringResource(R.string.sign_in_email_address),
        )
        // A validation failure shows only this caption under the field. A Failure with a cause
        // shows the dialog further down instead.
        if (current is AccountFormState.Failure && current.cause == null) {
            Text(stringResource(R.string.error_validation_email), style = LocalAppTypography.current.caption)
        }
        // The request is launched in viewModelScope, so it keeps running even if this composable
        // leaves the composition before the result arrives.
        AuthButton(
            stringResource(R.string.reset_password),
            { viewModel.viewModelScope.launch { ResetPasswordRequestCoroutine(viewModel, email) } },
            Modifier.fillMaxWidth().height(50.dp),
        )
    }
    if (current is AccountFormState.Failure && current.cause != null) {
        // Both dismissing and confirming write Editing with the same e-mail, which removes the
        // Failure and closes the dialog.
        confirmDialog(
            { viewModel.uiState.value = AccountFormState.Editing(current.email) },
            stringResource(android.R.string.ok),
            { viewModel.uiState.value = AccountFormState.Editing(current.email) },
            text = current.cause.toErrorMessage(context),
        )
    }
    if (current is AccountFormState.Error) {
        // A null title or detail passes a null slot, so the dialog omits that part. OK stores Idle
        // and then leaves the screen; resend only goes back to Editing, so the user can tap send
        // again.
        AlertDialog(
            onDismissRequest = { viewModel.uiState.value = AccountFormState.Editing(current.email) },
            title = current.data.title?.let { { Text(it) } },
            text = current.data.detail?.let { { Text(it) } },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.uiState.value = AccountFormState.Idle(current.email)
                    view.findNavController().popBackStack()
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.uiState.value = AccountFormState.Editing(current.email) }) {
                    Text(stringResource(R.string.reset_password_resend))
                }
            },
        )
    }
}
