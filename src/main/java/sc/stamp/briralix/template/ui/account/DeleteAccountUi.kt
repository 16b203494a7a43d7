/*
 * Renders the account-deletion screen in Compose. DeleteAccountScreen turns the
 * AccountViewModel2.AccountState it receives into one DeleteAccountContent call. That content
 * keeps the typed reason and the confirm-dialog flag as its own remembered state. The reason
 * leaves only through onDeleteRequested, after the user confirms in DeleteConfirmDialog.
 * AccountDeletedDialog reports success and passes its dismissal to onAccountDeleted.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.BulletText
import app.ui.compose.AuthButton
import app.ui.compose.ProgressIndicator
import androidx.compose.material.TextFieldDefaults
import theme.LocalAppTypography

object DeleteAccountUi {

    /** The delete screen for [uiState], in the form DeleteAccountContent calls it. */
    @Composable
    fun AccountContent(
        uiState: AccountViewModel2.AccountState,
        onDeleteAccount: (String) -> Unit,
        restartApp: () -> Unit,
        modifier: Modifier,
    ) = DeleteAccountScreen(uiState, onDeleteAccount, restartApp, modifier)

    /**
     * The OK button and a tap outside both run the same onDismiss callback.
     */
    @Composable
    fun AccountDeletedDialog(onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            text = { Text(text = "Your account has been deleted.") }
        )
    }

    /**
     * OK runs onConfirm, while Cancel or a tap outside runs onDismiss; the dialog stays up as long
     * as the caller keeps composing it.
     */
    @Composable
    fun DeleteConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            title = { Text(text = "Delete account") },
            text = { Text(text = "This action cannot be undone.") }
        )
    }

    /**
     * Lays out the title, three bullet lines, a reason field and the delete button in a scrolling
     * column, then adds dialogs and a progress indicator according to its flags.
     */
    @Composable
    fun DeleteAccountContent(
        onDeleteRequested: (String) -> Unit,
        onAccountDeleted: () -> Unit,
        modifier: Modifier,
        isLoading: Boolean = false,
        initialText: String?,
        // Not read by this screen.
        isEnabled: Boolean = false,
        showDeletedDialog: Boolean = false
    ) {
        // Seeded once per call site from initialText, with null giving an empty string; later
        // changes to initialText leave the typed text alone while this call stays composed.
        var text by remember { mutableStateOf(initialText ?: "") }
        var showConfirmDialog by remember { mutableStateOf(false) }

        Column(
            modifier = modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(2131886377),
                modifier = modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.headline.copy(color = Color(0xFF333333))
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Each id is resolved to a string and drawn as its own padded bullet line, in list
            // order.
            listOf(2131886561, 2131886562, 2131886563).forEach { id ->
                BulletText(
                    stringResource(id),
                    Modifier.padding(horizontal = 14.dp).fillMaxWidth(),
                    style = LocalAppTypography.current.body.copy(color = Color(0xFF333333))
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 90.dp).padding(horizontal = 14.dp),
                placeholder = { Text(text = "Reason") },
                colors = TextFieldDefaults.outlinedTextFieldColors()
            )
            Spacer(modifier = Modifier.height(14.dp))
            // The button only opens the confirm dialog; the deletion request comes from that
            // dialog.
            AuthButton(
                stringResource(2131886139),
                { showConfirmDialog = true },
                Modifier.fillMaxWidth().defaultMinSize(minHeight = 50.dp).padding(horizontal = 14.dp),
                LocalAppTypography.current.button
            )
            Spacer(modifier = Modifier.height(80.dp))
        }

        if (showConfirmDialog) {
            // Confirm sends the text as it stands at that moment, so a reason typed and then
            // edited is sent in its edited form.
            DeleteConfirmDialog(
                onConfirm = { onDeleteRequested(text) },
                onDismiss = { showConfirmDialog = false }
            )
        }
        // Dismissing this dialog goes straight to onAccountDeleted; this screen keeps no flag of
        // its own for it.
        if (showDeletedDialog) {
            AccountDeletedDialog(onDismiss = { onAccountDeleted() })
        }
        // Emitted after the column and dialogs, so it is shown alongside the form rather than in
        // place of it.
        if (isLoading) {
            ProgressIndicator()
        }
    }

    /**
     * Init and Error keep delete requests live, Loading passes no-op callbacks with isLoading set,
     * and AccountDeleted shows the deleted dialog. Any other state renders nothing.
     */
    @Composable
    fun DeleteAccountScreen(
        uiState: AccountViewModel2.AccountState,
        onDeleteRequested: (String) -> Unit,
        onAccountDeleted: () -> Unit,
        modifier: Modifier
    ) {
        // Init seeds the reason from displayComment, the others from comment. Each branch is a
        // separate call site, so moving between states composes fresh content whose remembered
        // text and dialog flag start over.
        when (uiState) {
            is AccountViewModel2.AccountState.Init ->
                DeleteAccountContent(onDeleteRequested, {}, modifier, initialText = uiState.displayComment)
            is AccountViewModel2.AccountState.Loading ->
                DeleteAccountContent({}, {}, modifier, true, uiState.comment)
            is AccountViewModel2.AccountState.AccountDeleted ->
                DeleteAccountContent({}, onAccountDeleted, modifier, initialText = uiState.comment, showDeletedDialog = true)
            is AccountViewModel2.AccountState.Error ->
                DeleteAccountContent(onDeleteRequested, {}, modifier, initialText = uiState.comment)
            else -> {}
        }
    }
}
