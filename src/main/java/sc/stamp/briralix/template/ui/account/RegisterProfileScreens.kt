/*
 * Draws the profile step of registration. ProfileContent turns each RegisterUiState kind into a
 * ProfileForm call and decides whether the placeholder and an error dialog appear. ProfileForm
 * keeps its own gender and date, which the gender picker and a date picker dialog edit. It passes
 * them to the handler only when save is pressed. Dismissing the error dialog calls the
 * stateEmitter given to ProfileContent.
 */
package sc.stamp.briralix.template.ui.account

import android.app.DatePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.type.Gender
import java.util.Calendar
import java.util.Date
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.template.R
import app.support.formatDate
import app.ui.compose.AuthButton
import app.ui.compose.GenderPicker
import app.ui.compose.showPlaceholder
import theme.LocalAppTypography
import util.toErrorMessage

object RegisterProfileScreens {


    @Composable
    fun ProfileContent(
        uiState: RegisterUiState,
        handler: ProfileGenderDateHandler,
        stateEmitter: ProfileStateEmitter,
        modifier: Modifier
    ) {
        // Each branch is its own call site. Moving to another state kind starts a fresh
        // ProfileForm whose remembered gender and date start from that state's values. A new state
        // of the same kind keeps the values already remembered.
        when (uiState) {
            is RegisterUiState.LoadingState2 -> {
                // There are no values yet, so the form starts empty with the placeholder shown.
                ProfileForm(
                    gender = null,
                    date = null,
                    showPlaceholder = true,
                    handler = handler,
                    data = null,
                    onDismissErrorDialog = {},
                    modifier = modifier
                )
            }
            is RegisterUiState.EditingState -> {
                ProfileForm(
                    gender = uiState.gender,
                    date = uiState.date,
                    showPlaceholder = false,
                    handler = handler,
                    data = null,
                    onDismissErrorDialog = {},
                    modifier = modifier
                )
            }
            is RegisterUiState.SubmittingState -> {
                // While submitting, the entered values stay visible and the placeholder is shown
                // again.
                ProfileForm(
                    gender = uiState.gender,
                    date = uiState.date,
                    showPlaceholder = true,
                    handler = handler,
                    data = null,
                    onDismissErrorDialog = {},
                    modifier = modifier
                )
            }
            is RegisterUiState.SavedState -> {
                ProfileForm(
                    gender = uiState.gender,
                    date = uiState.date,
                    showPlaceholder = false,
                    handler = handler,
                    data = null,
                    onDismissErrorDialog = {},
                    modifier = modifier,
                )
            }
            is RegisterUiState.ErrorState -> {
                val ctx = LocalContext.current
                // Uses the server's ErrorData when the error is a BriralixApiException with
                // non-null errorData. Any other case, including a null errorData, falls back to an
                // ErrorData whose only non-null argument is the message from toErrorMessage. Only
                // this branch connects dismissal to stateEmitter, because the others pass null
                // data and show no dialog.
                ProfileForm(
                    gender = uiState.gender, date = uiState.date, showPlaceholder = false, handler = handler,
                    data = (uiState.error as? BriralixApiException)?.errorData
                        ?: ErrorData(
                            null,
                            uiState.error.toErrorMessage(ctx),
                            null,
                            null
                        ),
                    onDismissErrorDialog = stateEmitter,
                    modifier = modifier,
                )
            }
        }
    }

    @Composable
    fun ProfileForm(
        gender: Gender?,
        date: Date?,
        showPlaceholder: Boolean,
        handler: ProfileGenderDateHandler,
        data: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier,
    ) {
        // These are local copies that change as the user edits. The handler sees them only when
        // save is tapped.
        var genderValue by remember { mutableStateOf(gender) }
        var dateValue by remember { mutableStateOf(date) }
        // The context is read during composition because the click lambda below runs outside
        // composition and cannot read LocalContext.
        val ctx = LocalContext.current
        Box(modifier = modifier) {
            Column(modifier = Modifier.padding(20.dp)) {
                Text(stringResource(R.string.TR_PLEASE_ENTER_PROFILE_DATA,))
                Spacer(modifier = Modifier.height(20.dp))
                Text(stringResource(R.string.TR_GENDER), style = LocalAppTypography.current.label)
                Spacer(modifier = Modifier.height((5.dp)))
                GenderPicker(
                    gender = genderValue,
                    onSelect = { genderValue = it },
                    modifier = Modifier.padding(top = 12.dp)
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(stringResource(R.string.TR_BIRTHDAY,), style = LocalAppTypography.current.label)
                Spacer(modifier = Modifier.height((5.dp)))
                // The pattern string is the receiver of formatDate, and a null date shows an empty
                // field. The field is disabled, so it changes only through the picker. Its
                // disabled text colour is onSurface so the date does not look greyed out.
                TextField(
                    value = dateValue?.let { "yyyy/MM/dd".formatDate(it) } ?: "",
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The field itself is disabled; tapping it opens a date picker instead
                            val calendar = Calendar.getInstance()
                            // The picker opens on the chosen date if there is one, otherwise on
                            // the current date.
                            dateValue?.let { calendar.time = it }
                            // Calendar and DatePickerDialog both count months from zero, so the
                            // month passes through unchanged; March is 2 in both.
                            DatePickerDialog(
                                ctx,
                                { _, year, month, dayOfMonth ->
                                    calendar.set(year, month, dayOfMonth)
                                    // set changes only the year, month and day. The stored Date
                                    // therefore keeps the time of day of the earlier value, or of
                                    // the moment the picker opened.
                                    dateValue = calendar.time
                                },
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)
                            ).show()
                        },
                    enabled = false,
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        disabledTextColor = MaterialTheme.colors.onSurface,
                        backgroundColor = MaterialTheme.colors.surface
                    )
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Either value may still be null when the button is tapped.
                AuthButton(
                    stringResource(R.string.TR_BUTTON_SAVE),
                    { handler(genderValue, dateValue) },
                    Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    LocalAppTypography.current.button
                )
            }
        }
        // The Boolean parameter has no invoke, so this call resolves to the imported
        // showPlaceholder composable.
        if (showPlaceholder) showPlaceholder(null)

        if (data != null) {
            // A null detail becomes an empty message. The dialog stays while data is non-null, so
            // it closes only once onDismissErrorDialog moves uiState out of ErrorState.
            ErrorDialog(title = data.title, detail = data.detail ?: "", onDismissErrorDialog)
        }
    }

    @Composable
    fun ErrorDialog(
        title: String?,
        detail: String,
        onDismissErrorDialog: () -> Unit
    ) {
        // Back press, a tap outside and the OK button all call the same callback.
        AlertDialog(
            onDismissRequest = onDismissErrorDialog,
            confirmButton = { ErrorDialogContent(onDismissErrorDialog) },
            title = title?.let { { ErrorTitleText(it) } },
            text = { ErrorMessageText(detail) }
        )
    }

    @Composable
    fun ErrorTitleText(title: String) {
        Text(title)
    }

    @Composable
    fun ErrorMessageText(detail: String) {
        Text(detail)
    }

    @Composable
    fun ErrorDialogContent(onDismissErrorDialog: () -> Unit) {
        TextButton(onClick = onDismissErrorDialog) {
            Text(stringResource(android.R.string.ok))
        }
    }
}
