/*
 * Renders the account profile screen. Render maps each AccountScreen3UiState subtype onto one call
 * of Content, and that choice decides which callbacks are live, whether the form is read-only, and
 * which overlay or dialog appears. Content keeps a local editable copy of the user and the
 * message. It lays out the identifier row, the profile form and the action buttons, then emits the
 * progress placeholder and the success, logout and error dialogs after the form. Edits stay local
 * until the update button hands the edited copy to onUpdateProfileRequested. The dialogs report
 * back through the dismiss, reload and logout callbacks.
 */
package sc.stamp.briralix.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.template.handlers.LocalPointDiscountEnabled
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.text.input.KeyboardType
import app.ui.compose.AuthButton
import app.ui.compose.FormFields
import app.ui.compose.confirmDialog
import app.ui.compose.showPlaceholder
import theme.LocalAppTypography
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.R
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.User

/**
 * Has no fields, so all screen state lives in the uiState passed in and in the values Content
 * remembers.
 */
internal object AccountScreen3 {

    /**
     * Any subtype other than the six handled here falls to the else branch and renders nothing at
     * all. Only the two error states pass real errorData, and only SavedState sets
     * succeedDialogVisible to true.
     */
    @Composable
    fun Render(
        uiState: AccountScreen3UiState,
        onClickCopyIdentifier: (String) -> Unit,
        onUpdateProfileRequested: (User, String?) -> Unit,
        onDeleteAccountRequested: () -> Unit,
        onLogoutRequested: () -> Unit,
        onReloadRequested: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        onDismissSucceedDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Only ContentState (the loaded user) forwards the edit, copy, delete and logout callbacks.
        // EditingState (a load or save in flight) shows the progress overlay, as LoadingState2 does.
        when (uiState) {
            is AccountScreen3UiState.LoadingState2 -> {
                // A null user becomes User.EMPTY and a null message becomes an empty string, so
                // the form starts blank. proceedButtonsVisible = true adds the showPlaceholder
                // overlay.
                Content(
                    user = uiState.user ?: User.EMPTY,
                    message = uiState.message ?: "",
                    readOnly = uiState.isSaving,
                    onClickCopyIdentifier = { },
                    onUpdateProfileRequested = { _, _ -> },
                    onDeleteAccountRequested = {},
                    onLogoutRequested = {},
                    proceedButtonsVisible = true,
                    errorData = null,
                    onReloadRequested = {},
                    onDismissErrorDialog = {},
                    succeedDialogVisible = false,
                    onDismissSucceedDialog = { },
                    modifier = modifier,
                )
            }
            is AccountScreen3UiState.EditingState -> {
                // Uses the same no-op callbacks and placeholder as LoadingState2, but takes user
                // and message as they are, so the form shows that user's values.
                Content(
                    user = uiState.user,
                    message = uiState.message,
                    readOnly = uiState.isSaving,
                    onClickCopyIdentifier = { },
                    onUpdateProfileRequested = { _, _ -> },
                    onDeleteAccountRequested = {},
                    onLogoutRequested = {},
                    proceedButtonsVisible = true,
                    errorData = null,
                    onReloadRequested = {},
                    onDismissErrorDialog = {},
                    succeedDialogVisible = false,
                    onDismissSucceedDialog = { },
                    modifier = modifier,
                )
            }
            is AccountScreen3UiState.ContentState -> {
                // readOnly comes from isSaving. A ContentState with isSaving true hides the zip,
                // address, tel and message fields and disables the name and email fields, while
                // the update button stays clickable.
                Content(
                    user = uiState.user,
                    message = uiState.message,
                    readOnly = uiState.isSaving,
                    onClickCopyIdentifier = onClickCopyIdentifier,
                    onUpdateProfileRequested = onUpdateProfileRequested,
                    onDeleteAccountRequested = onDeleteAccountRequested,
                    onLogoutRequested = onLogoutRequested,
                    proceedButtonsVisible = false,
                    errorData = null,
                    onReloadRequested = {},
                    onDismissErrorDialog = {},
                    succeedDialogVisible = false,
                    onDismissSucceedDialog = { },
                    modifier = modifier,
                )
            }
            is AccountScreen3UiState.ThrowableState -> {
                // A null user becomes User.EMPTY, which makes Content pick the retry dialog whose
                // confirm button calls onReloadRequested. A non-null user gets the one-button
                // continue dialog instead. resolveErrorData reads LocalContext.current, so it runs
                // during composition.
                Content(
                    user = uiState.user ?: User.EMPTY,
                    message = uiState.message,
                    readOnly = uiState.isSaving,
                    onClickCopyIdentifier = { },
                    onUpdateProfileRequested = { _, _ -> },
                    onDeleteAccountRequested = {},
                    onLogoutRequested = {},
                    proceedButtonsVisible = false,
                    errorData = uiState.resolveErrorData(LocalContext.current),
                    onReloadRequested = onReloadRequested,
                    onDismissErrorDialog = onDismissErrorDialog,
                    succeedDialogVisible = false,
                    onDismissSucceedDialog = { },
                    modifier = modifier,
                )
            }
            is AccountScreen3UiState.UserErrorState -> {
                // The user must be non-null, because a null user throws IllegalStateException
                // during composition. onReloadRequested is not forwarded here, so only
                // onDismissErrorDialog can close the error dialog in this state.
                Content(
                    user = uiState.user ?: throw IllegalStateException(),
                    message = uiState.message,
                    readOnly = uiState.isSaving,
                    onClickCopyIdentifier = { },
                    onUpdateProfileRequested = { _, _ -> },
                    onDeleteAccountRequested = {},
                    onLogoutRequested = {},
                    proceedButtonsVisible = false,
                    errorData = uiState.resolveErrorData(LocalContext.current),
                    onReloadRequested = {},
                    onDismissErrorDialog = onDismissErrorDialog,
                    succeedDialogVisible = false,
                    onDismissSucceedDialog = { },
                    modifier = modifier,
                )
            }
            is AccountScreen3UiState.SavedState -> {
                // Shows the success dialog, whose button and outside dismissal both call
                // onDismissSucceedDialog. All form actions are no-ops meanwhile.
                Content(
                    user = uiState.user,
                    message = uiState.message,
                    readOnly = uiState.isSaving,
                    onClickCopyIdentifier = { },
                    onUpdateProfileRequested = { _, _ -> },
                    onDeleteAccountRequested = {},
                    onLogoutRequested = {},
                    proceedButtonsVisible = false,
                    errorData = null,
                    onReloadRequested = { },
                    onDismissErrorDialog = { },
                    succeedDialogVisible = true,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    modifier = modifier,
                )
            }
            else -> {}
        }
    }

    // TODO リセットすべき状況をViewModelを注入してLaunchedEffectで処理してもいいかも
    // -     ユーザー編集終了時
    // -     ユーザー情報が更新された時
    // -     リトライボタンを押した時
    @Suppress("ktlint:standard:function-naming", "LongMethod", "MultipleEmitters")
    @Composable
    fun Content(
        user: User,
        message: String?,
        readOnly: Boolean,
        onClickCopyIdentifier: (String) -> Unit,
        onUpdateProfileRequested: (User, String?) -> Unit,
        onDeleteAccountRequested: () -> Unit,
        onLogoutRequested: () -> Unit,
        proceedButtonsVisible: Boolean,
        errorData: ErrorData?,
        onReloadRequested: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        succeedDialogVisible: Boolean,
        onDismissSucceedDialog: () -> Unit,
        modifier: Modifier,
    ) {
        // remember has no key, so editedContent keeps the first user it received, and later user
        // values from the same branch of Render do not replace local edits. A switch to another
        // branch of Render calls Content from a different place in composition, which starts fresh
        // remembered state seeded from the new user.
        var editedContent by remember { mutableStateOf(user) }
        // Seeded the same way from message, so it may stay null until the message field is edited.
        var editedContentMessage by remember { mutableStateOf(message) }
        // Set only by the sign-out button and cleared only by the logout dialog's cancel and
        // dismiss actions.
        var logoutButtonClicked by remember { mutableStateOf(false) }
        // padding comes before verticalScroll, so the 20 dp inset stays around the scrolling area
        // instead of scrolling with the content.
        Column(
            modifier =
                modifier
                    .padding(20.dp)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // Identifier of the user with a copy action
            ConstraintLayout {
                // The identifier text is pinned to the start edge and the copy button to the end
                // edge, both centered vertically, so they sit on one line at opposite sides.
                val (identifierText, copyButton) = createRefs()
                Text(
                    text = user.identifier ?: "",
                    modifier =
                        Modifier.constrainAs(identifierText) {
                            start.linkTo(parent.start)
                            centerVerticallyTo(parent)
                        },
                )
                // Copies the current user.identifier rather than editedContent, and passes an
                // empty string when the identifier is null.
                TextButton(
                    onClick = { onClickCopyIdentifier(user.identifier ?: "") },
                    modifier =
                        Modifier.constrainAs(copyButton) {
                            end.linkTo(parent.end)
                            centerVerticallyTo(parent)
                        },
                ) {
                    Text(text = stringResource(id = R.string.sc_copy_identifier_button))
                }
            }

            // Each name field has weight 1f, so the two split the width left after the 20 dp gap
            // into equal halves. Both are disabled when readOnly.
            Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                FormFields.TextField(
                    value = editedContent.lastName,
                    onValueChanged = { editedContent = editedContent.copy(lastName = it) },
                    keyboardType = KeyboardType.Text,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    label = stringResource(id = R.string.sc_signup_last_name_label),
                    enabled = !readOnly,
                )

                FormFields.TextField(
                    value = editedContent.firstName,
                    onValueChanged = { editedContent = editedContent.copy(firstName = it) },
                    keyboardType = KeyboardType.Text,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    label = stringResource(id = R.string.sc_signup_first_name_label),
                    enabled = !readOnly,
                )
            }

            Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                // The gender field gets enabled = true and the date field gets no enabled
                // argument, so neither follows readOnly in this call. The bare null is passed
                // positionally as GenderField's fourth parameter.
                FormFields.GenderField(
                    gender = editedContent.gender,
                    onValueChanged = { editedContent = editedContent.copy(gender = it) },
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    null,
                    label = stringResource(id = R.string.sc_signup_gender_label),
                    enabled = true,
                )
                FormFields.DateField(
                    date = editedContent.birthday,
                    onValueChanged = { editedContent = editedContent.copy(birthday = it) },
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    label = stringResource(id = R.string.sc_birthday_label),
                )
            }
            // Zip code, address and phone are removed from the layout when readOnly rather than
            // disabled. Their edited values still stay in editedContent and go out with the update
            // button.
            if (!readOnly) {
                FormFields.TextField(
                    value = editedContent.zipCode,
                    onValueChanged = { editedContent = editedContent.copy(zipCode = it) },
                    keyboardType = KeyboardType.Number,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.sc_zip_code_label),
                )
            }
            if (!readOnly) {
                FormFields.TextField(
                    value = editedContent.address,
                    onValueChanged = { editedContent = editedContent.copy(address = it) },
                    keyboardType = KeyboardType.Text,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.sc_address_label),
                )
            }
            if (!readOnly) {
                FormFields.TextField(
                    value = editedContent.tel,
                    onValueChanged = { editedContent = editedContent.copy(tel = it) },
                    keyboardType = KeyboardType.Phone,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.sc_tel_label),
                )
            }
            // Unlike the three fields above, email stays visible when readOnly but is disabled.
            FormFields.TextField(
                value = editedContent.email,
                onValueChanged = { editedContent = editedContent.copy(email = it) },
                keyboardType = KeyboardType.Email,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(id = R.string.sc_email_label),
                enabled = !readOnly,
            )

            // The message is kept apart from editedContent and sent as the second argument of
            // onUpdateProfileRequested. The note below it is styled as a caption.
            if (!readOnly) {
                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    FormFields.TextField(
                        value = editedContentMessage,
                        onValueChanged = { editedContentMessage = it },
                        keyboardType = KeyboardType.Text,
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(id = R.string.sc_signup_message_label),
                    )
                    Text(
                        text = stringResource(id = R.string.sc_signup_message_note),
                        style = LocalAppTypography.current.caption,
                    )
                }
            }

            // Not gated by readOnly, so it always sends the current editedContent and
            // editedContentMessage. Whether anything happens depends on the callback Render passed
            // for the current state.
            AuthButton(
                text = stringResource(id = R.string.sc_profile_update_button),
                onClick = { onUpdateProfileRequested(editedContent, editedContentMessage) },
                modifier = Modifier.height(50.dp).fillMaxWidth(),
                textStyle = LocalAppTypography.current.button,
            )
            // The sign-out button appears only while LocalPointDiscountEnabled provides true. It
            // only opens the confirmation dialog and does not log out by itself.
            if (LocalPointDiscountEnabled.current) {
                TextButton(
                    onClick = { logoutButtonClicked = true },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(text = stringResource(id = R.string.sc_sign_out_button))
                }
            }
            // Calls onDeleteAccountRequested directly, with no confirmation dialog in this
            // composable.
            TextButton(
                onClick = onDeleteAccountRequested,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(id = R.string.sc_profile_delete_button))
            }
        }

        // Emitted after the column as a separate root, so Content produces sibling nodes. This is
        // true only for LoadingState2 and EditingState.
        if (proceedButtonsVisible) {
            showPlaceholder(null)
        }

        if (succeedDialogVisible) {
            confirmDialog(
                text = stringResource(id = R.string.sc_success_modification),
                confirmText = stringResource(id = R.string.sc_dialog_continue_button),
                onConfirmClicked = onDismissSucceedDialog,
                onDismissRequest = onDismissSucceedDialog,
            )
        }

        // Confirming calls onLogoutRequested but leaves logoutButtonClicked set. The dialog
        // therefore stays until cancel, dismissal or Content leaving composition.
        if (logoutButtonClicked) {
            confirmDialog(
                text = stringResource(R.string.sc_sign_out),
                confirmText = stringResource(R.string.sc_sign_out_confirm),
                onConfirmClicked = onLogoutRequested,
                onDismissRequest = { logoutButtonClicked = false },
                dismissText = stringResource(R.string.sc_dialog_cancel_button),
                onDismissClicked = { logoutButtonClicked = false },
            )
        }

        // title becomes the dialog title and detail becomes its body text.
        if (errorData != null) {
            val errorMessage = errorData.title
            val supplyMessage = errorData.detail
            // User.EMPTY is what Render substitutes for a missing user, so that case gets retry
            // plus cancel, while a real user gets a single continue button that only dismisses.
            // For example, ThrowableState with user = null arrives here as User.EMPTY, and
            // confirming calls onReloadRequested.
            if (user == User.EMPTY) {
                confirmDialog(
                    text = supplyMessage,
                    confirmText = stringResource(R.string.sc_failure_retry_button),
                    onConfirmClicked = onReloadRequested,
                    title = errorMessage,
                    dismissText = stringResource(R.string.sc_dialog_cancel_button),
                    onDismissClicked = onDismissErrorDialog,
                    onDismissRequest = onDismissErrorDialog,
                )
            } else {
                confirmDialog(
                    text = supplyMessage,
                    confirmText = stringResource(R.string.sc_dialog_continue_button),
                    onConfirmClicked = onDismissErrorDialog,
                    onDismissRequest = onDismissErrorDialog,
                    title = errorMessage,
                )
            }
        }
    }
}
