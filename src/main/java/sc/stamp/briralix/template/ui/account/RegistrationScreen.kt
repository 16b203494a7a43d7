/*
 * Renders a registration form for name, birthday, gender and e-mail, driven by a
 * RegistrationUiState. content picks one of four states and forwards it to profileForm.
 * profileForm keeps the editable fields in local Compose state. When the register button is
 * tapped, it builds a fresh RegistrationUiState.Profile from those fields and passes it to the
 * caller's handler. Only a Failure state produces an error dialog through errorDialog, and only a
 * Success state lays a placeholder over the form. The caller owns every state transition; this
 * code only reports clicks and dismissals.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import common.confirmButtonLabel
import app.ui.compose.AuthButton
import app.ui.compose.ErrorMessageFormatter
import app.ui.compose.FormFields
import app.ui.compose.GenderPicker
import app.ui.compose.showPlaceholder
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.R
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.type.Gender
import theme.LocalAppTypography
import util.formContainer
import java.util.Date

/**
 * Holds no state of its own; all state lives in the passed RegistrationUiState or in values
 * remembered inside profileForm.
 */
object RegistrationScreen {


    /**
     * Maps each state to a profileForm call. Form and Failure wire the register click, while
     * Loading and Success pass a no-op, so taps do nothing while a request runs or after it
     * succeeds. Each branch is a separate call site, so a change of state composes a new
     * profileForm whose fields start over from that state's profile. For that reason each state
     * should carry the user's latest input.
     */
    @Composable
    fun content(
        uiState: RegistrationUiState,
        onClickRegistrationButton: ProfileSubmitHandler,
        onDismissErrorDialog: SubmitProfileAction,
        modifier: Modifier
    ) {
        when (uiState) {
            is RegistrationUiState.Form -> profileForm(
                profile = uiState.profile,
                onClickRegistrationButton = { onClickRegistrationButton(it) },
                showSuccessPlaceholderScreen = false,
                errorData = null,
                onDismissErrorDialog = {},
                modifier = modifier
            )
            is RegistrationUiState.Failure -> profileForm(
                profile = uiState.profile,
                onClickRegistrationButton = { onClickRegistrationButton(it) },
                showSuccessPlaceholderScreen = false,
                errorData = run {
                    val context = LocalContext.current
                    // Error text precedence: explicit errorData first, then errorData carried by
                    // an BriralixApiException, and only then a message formatted from the
                    // throwable.
                    uiState.errorData ?: run {
                        val exc = uiState.throwable as? BriralixApiException
                        exc?.errorData ?: run {
                            // Reached when neither errorData source exists. If the throwable is
                            // also null, every field is null, so the dialog shows no title and an
                            // empty detail.
                            ErrorData(
                                null,
                                uiState.throwable?.let {
                                    ErrorMessageFormatter.format(it, context)
                                },
                                null,
                                null
                            )
                        }
                    }
                },
                onDismissErrorDialog = onDismissErrorDialog,
                modifier = modifier
            )
            is RegistrationUiState.Loading -> profileForm(
                profile = uiState.profile,
                onClickRegistrationButton = {},
                showSuccessPlaceholderScreen = false,
                errorData = null,
                modifier = modifier,
                onDismissErrorDialog = {}
            )
            is RegistrationUiState.Success -> profileForm(
                profile = uiState.profile,
                onClickRegistrationButton = {},
                showSuccessPlaceholderScreen = true,
                errorData = null,
                onDismissErrorDialog = {},
                modifier = modifier
            )
        }
    }

    /**
     * Lays the form out in a Box so the success placeholder and the error dialog can be drawn over
     * it. The profile argument only seeds the fields; user edits live in the remembered states
     * below.
     */
    @Composable
    fun profileForm(
        profile: RegistrationUiState.Profile,
        onClickRegistrationButton: (RegistrationUiState.Profile) -> Unit,
        showSuccessPlaceholderScreen: Boolean,
        errorData: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier,
    ) {
        // Each of these five states is seeded from profile only when this call site first
        // composes. Later profile values arriving at the same call site do not overwrite what the
        // user typed.
        val email = remember { mutableStateOf(profile.email) }
        val firstName = remember { mutableStateOf(profile.firstName) }
        val lastName = remember { mutableStateOf(profile.lastName) }
        val birthday = remember { mutableStateOf(profile.birthday) }
        val gender = remember { mutableStateOf(profile.gender) }

        Box(modifier) {

            // Padding, form container styling and vertical scrolling are stacked on the passed
            // modifier, and spacedBy puts 20 dp between consecutive children.
            Column(
                verticalArrangement = Arrangement.spacedBy(20.dp),
                modifier = modifier.padding(20.dp).formContainer().verticalScroll(rememberScrollState())
            ) {
                Text(
                    stringResource(R.string.form_label_info),
                    Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.title
                )

                Text(
                    stringResource(R.string.form_label_personal_details),
                    Modifier.fillMaxWidth(),
                    style = LocalAppTypography.current.label
                )

                GenderPicker(
                    gender = gender.value,
                    onSelect = { gender.value = it },
                )

                // Both fields take weight 1f, so they split the row width equally, with last name
                // placed before first name.
                Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                    FormFields.TextField(
                        value = lastName.value,
                        onValueChanged = { lastName.value = it },
                        keyboardType = KeyboardType.Text,
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        label = stringResource(R.string.sc_signup_last_name_label),
                        isLastField = false
                    )
                    FormFields.TextField(
                        value = firstName.value,
                        onValueChanged = { firstName.value = it },
                        keyboardType = KeyboardType.Text,
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        label = stringResource(R.string.sc_signup_first_name_label),
                        isLastField = false
                    )
                }

                FormFields.DateField(
                    date = birthday.value,
                    onValueChanged = { birthday.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.sc_birthday_label),
                )

                // Email is the last field, so it gets the e-mail keyboard and the Done action
                // instead of Next.
                FormFields.TextField(
                    value = email.value,
                    onValueChanged = { email.value = it },
                    keyboardType = KeyboardType.Email,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.sc_email_label),
                    isLastField = true
                )

                AuthButton(
                    text = stringResource(R.string.register),
                    onClick = remember(onClickRegistrationButton) {
                        {
                            // Reads the remembered states at tap time, so the Profile holds the
                            // current field values rather than those at composition. The remember
                            // key recreates this lambda only when the handler instance changes.
                            onClickRegistrationButton(
                                RegistrationUiState.Profile(
                                    email.value,
                                    firstName.value,
                                    lastName.value,
                                    birthday.value,
                                    gender.value
                                )
                            )
                        }
                    },
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    textStyle = LocalAppTypography.current.button
                )

                // Adds space equal to the navigation bar height at the end of the scroll content,
                // so the button can be scrolled clear of the system bar.
                Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            }

            // Composed after the Column inside the Box, so the placeholder is drawn on top of the
            // form.
            if (showSuccessPlaceholderScreen) {
                showPlaceholder(null)
            }

            // A missing detail becomes an empty string. The dialog stays on screen for as long as
            // errorData is non-null, which in content happens only while the state is Failure.
            errorData?.let { err ->
                errorDialog(
                    title = err.title,
                    detail = err.detail ?: "",
                    onDismissErrorDialog = onDismissErrorDialog
                )
            }
        }
    }

    /**
     * Shows a modal alert whose confirm button and outside-dismiss both call onDismissErrorDialog.
     * A null title passes a null slot, so no title is composed, while the detail text is always
     * shown, even when empty.
     */
    @Composable
    fun errorDialog(
        title: String?,
        detail: String,
        onDismissErrorDialog: () -> Unit
    ) {
        AlertDialog(
            onDismissRequest = onDismissErrorDialog,
            confirmButton = {
                TextButton(
                    onClick = onDismissErrorDialog,
                    content = confirmButtonLabel
                )
            },
            title = if (title != null) { { Text(title) } } else null,
            text = { Text(detail) }
        )
    }
}
