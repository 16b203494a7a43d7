/*
 * Renders a password-reset form and maps each AccountFormState variant to one call of
 * showAccountForm, each with its own submit callback, saving flag and dialog data. showAccountForm
 * keeps the typed email in remembered state, starting from defaultEmail. It checks that email on
 * every recomposition to enable or disable the submit button. It then draws a loading overlay and
 * any dialog over the form. showCompleteDialog is the one dialog used for both success and error
 * messages.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.template.handlers.InputValidator
import app.ui.compose.ErrorMessageFormatter
import app.ui.compose.OutlineButton
import app.ui.compose.showPlaceholder
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.R
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.TitleAndDetail
import theme.LocalAppTypography
import util.formContainer

object AccountFormComposables {

    @Composable
    fun showCompleteDialog(title: String?, message: String, more: () -> Unit) {
        AlertDialog(
            onDismissRequest = more,
            confirmButton = { TextButton(onClick = more) { Text("OK") } },
            title = if (title != null) { { Text(title) } } else null,
            text = { Text(message) }
        )
    }

    @Composable
    fun showAccountForm(
        defaultEmail: String,
        onClickSubmitButton: (String) -> Unit,
        isSaving: Boolean,
        showSuccessDialog: TitleAndDetail?,
        onDismissSuccessDialog: () -> Unit,
        showErrorDialog: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier
    ) {
        // remember has no keys, so defaultEmail is read only on the first composition. A later
        // change to it does not reset the field while this composable stays in composition.
        val emailValue = remember { mutableStateOf(defaultEmail) }

        Box(modifier, contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.padding(20.dp).formContainer(),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.title_reset_password),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.title
                )
                Text(
                    text = stringResource(R.string.sign_in_email_address),
                    style = LocalAppTypography.current.body.copy(color = Color(0xFF333333))
                )
                OutlinedTextField(
                    value = emailValue.value,
                    onValueChange = { emailValue.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Email") },
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors()
                )
                // Validation runs again on every recomposition, so the button's enabled state
                // follows each keystroke. Any text that InputValidator rejects for the Email rule
                // leaves the button disabled.
                val isValid = InputValidator.validate(InputValidator.ValidationRule.Email, emailValue.value)

                OutlineButton(
                    text = stringResource(R.string.reset_password),
                    onClick = { onClickSubmitButton(emailValue.value) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    enabled = isValid.isValid
                )
                // Reserves the height of the navigation bar so the last control is not drawn under
                // it.
                Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))

            }

            // Overlay shown while the request is running
            if (isSaving) {
                // It is drawn after the Column inside the same Box, so it stacks on top of the
                // form.
                showPlaceholder(null)
            }
            // A null detail is shown as empty text, so a dialog with a title but no detail still
            // opens.
            if (showSuccessDialog != null) {
                showCompleteDialog(
                    showSuccessDialog.title,
                    showSuccessDialog.detail ?: "",
                    onDismissSuccessDialog
                )
            }
            if (showErrorDialog != null) {
                showCompleteDialog(
                    showErrorDialog.title, (showErrorDialog.detail ?: ""), onDismissErrorDialog
                )
            }
        }

    }

    @Composable
    fun AccountFormScreen(
        uiState: AccountFormState,
        onResetPassword: (String) -> Unit,
        onDismissSuccessDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier
    ) {
        // Only Editing wires onResetPassword to the button, and only Failure wires
        // onDismissErrorDialog. Every other branch passes a no-op lambda for those slots. Idle
        // also passes a no-op for dismissing the success dialog.
        when (uiState) {
            is AccountFormState.Editing -> showAccountForm(uiState.email, onResetPassword, false, null, onDismissSuccessDialog, null, {}, modifier)

            is AccountFormState.Success -> showAccountForm(uiState.email, {}, true, null, onDismissSuccessDialog, null, {}, modifier)

            is AccountFormState.Error -> showAccountForm(
                uiState.email,
                {}, false, uiState.data, onDismissSuccessDialog, null, {},
                modifier
            )

            is AccountFormState.Failure -> {
                // The context is read here because ErrorMessageFormatter needs a Context, and
                // composition locals can only be read inside composable code.
                val context = LocalContext.current
                // Uses the ErrorData carried by a BriralixApiException when there is one.
                // Otherwise it wraps the formatted cause in a new ErrorData. A null cause leaves
                // that field null, and the dialog then shows empty text.
                val errorMessage = (uiState.cause as? BriralixApiException)?.errorData
                    ?: ErrorData(null, uiState.cause?.let { ErrorMessageFormatter.format(it, context) }, null, null)
                showAccountForm(uiState.email, {}, false,
                    null, onDismissSuccessDialog, errorMessage, onDismissErrorDialog,
                    modifier)
            }

            is AccountFormState.Idle ->
                showAccountForm(uiState.email, {}, false, null, {}, null, {},
                    modifier)

        }
    }
}
