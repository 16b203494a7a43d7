/*
 * Renders an account details form and decides, for each account screen state, what is shown
 * alongside it. RenderState maps the state to three flags and an optional error, and passes them
 * with the state's field values to AccountForm. AccountForm copies those values into local Compose
 * state, lets the user edit them, and passes the edited values to onUpdate when the update button
 * is pressed. After the form it adds a placeholder while submitting, or an ErrorCard dialog. The
 * saving dialog dismisses through onClose and the error dialog through onClick.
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
import androidx.compose.foundation.layout.imePadding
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
import app.ui.compose.ErrorMessageFormatter
import app.ui.compose.AuthButton as ActionButton
import components.BulletText as CouponTextLine
import components.DateField
import app.ui.compose.GenderPicker
import components.PointCardList
import components.TextField
import components.showPlaceholder
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.R
import theme.bodyTextStyles
import theme.headingTextStyles
import theme.themeColors
import stable.StableList
import java.util.Date

/**
 * Holds only composable functions and no fields, so it keeps no state of its own. All screen state
 * arrives through RenderState's uiState parameter, and all edits go out through the callbacks.
 */
object AccountScreen2 {


    /**
     * Draws the editable form, then at most one overlay chosen by isSubmitting, isSaving and
     * errorData. The incoming field values only seed the inputs. Whatever the user types is kept
     * locally and reaches the caller only through onUpdate.
     */
    @Composable
    fun AccountForm(
        gender: Gender?,
        name: String?,
        phone: String?,
        birthDate: Date?,
        email: String?,
        note: String?,
        code: String?,
        isSubmitting: Boolean,
        isSaving: Boolean,
        errorData: ErrorData?,
        onUpdate: AccountSubmitHandler,
        onClose: AccountStateEmitter,
        onClick: SubmitFormAction,
        modifier: Modifier,
    ) {
        // remember has no keys, so these values are read only when this call site first enters
        // composition. A later state with different values at the same call site does not
        // overwrite the user's edits. Each branch in RenderState is a separate call site, so
        // moving from Ready to Saving, for example, starts fresh copies from the new state's
        // fields.
        val tmpGender = remember { mutableStateOf(gender) }
        val tmpName = remember { mutableStateOf(name) }
        val tmpPhone = remember { mutableStateOf(phone) }
        val tmpBirthDate = remember { mutableStateOf(birthDate) }
        val tmpEmail = remember { mutableStateOf(email) }
        val tmpNote = remember { mutableStateOf(note) }
        val tmpCode = remember { mutableStateOf(code) }

        // The Box scrolls so the whole column stays reachable on small screens or when the
        // keyboard takes space.
        Box(modifier = modifier.verticalScroll(rememberScrollState())) {

            // imePadding sits inside the scrolling area, so the content can scroll above the
            // on-screen keyboard rather than being covered by it.
            Column(
                modifier = Modifier.padding(20.dp).imePadding(),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                Text(
                    stringResource(R.string.app_account_welcome),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = headingTextStyles().medium
                )
                Text(
                    stringResource(R.string.app_account_ask_gender),
                    modifier = Modifier.fillMaxWidth(),
                    style = bodyTextStyles().medium
                )
                // Selecting a gender only updates the local copy; nothing is sent until the update
                // button runs onUpdate.
                GenderPicker(
                    gender = tmpGender.value,
                    onSelect = { genderString: Gender -> tmpGender.value = genderString }
                )

                // Each field has weight 1f, so name and phone split the row's width equally after
                // the 20dp gap.
                Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                    TextField(
                        value = tmpName.value,
                        label = stringResource(R.string.app_account_title_name),
                        onValueChange = { tmpName.value = it },
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        keyboardType = KeyboardType.Text
                    )

                    TextField(
                        value = tmpPhone.value,
                        label = stringResource(R.string.app_account_title_phone),
                        onValueChange = { tmpPhone.value = it },
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        keyboardType = KeyboardType.Text
                    )
                }

                // The date field reports a Date or null through onValueChange, and that value is
                // stored as is.
                DateField(
                    value = tmpBirthDate.value,
                    label = stringResource(R.string.app_account_title_birth_date),
                    onValueChange = { tmpBirthDate.value = it },
                    modifier = Modifier.fillMaxWidth()
                )

                TextField(
                    value = tmpEmail.value,
                    label = stringResource(R.string.app_account_title_email),
                    onValueChange = { tmpEmail.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    keyboardType = KeyboardType.Email
                )

                // The note field and its caution line are grouped with 5dp spacing, tighter than
                // the form's 20dp, so the caution reads as part of the field.
                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    TextField(
                        value = tmpNote.value,
                        label = stringResource(R.string.app_account_label_note),
                        onValueChange = { tmpNote.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardType = KeyboardType.Password
                    )
                    // The caution line is prefixed with the ※ mark and drawn in the theme's accent
                    // colour.
                    CouponTextLine(
                        text = stringResource(R.string.app_account_note_caution),
                        mark = "※",
                        style = headingTextStyles().small.copy(color = themeColors().accent)
                    )
                }

                // The code field is the only single-line input. The text below it comes from one
                // string resource.
                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    TextField(
                        value = tmpCode.value,
                        label = stringResource(R.string.app_account_label_code),
                        onValueChange = { tmpCode.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardType = KeyboardType.Text,
                        singleLine = true
                    )
                    // The resource is split on newlines into one list entry per line, so "A\nB"
                    // gives two entries. An empty resource gives one empty entry. StableList wraps
                    // the result before it is handed to PointCardList.
                    PointCardList(
                        StableList(stringResource(R.string.app_account_coupon_text).split("\n")),
                        null,
                        "※",
                        headingTextStyles().small.copy(color = themeColors().accent)
                    )
                }

                ActionButton(
                    stringResource(R.string.app_account_update),
                    {
                        // Passes the local, possibly edited values rather than the function's
                        // parameters. The order is gender, name, phone, birth date, email, note,
                        // code.
                        onUpdate(
                            tmpGender.value,
                            tmpName.value,
                            tmpPhone.value,
                            tmpBirthDate.value,
                            tmpEmail.value,
                            tmpNote.value,
                            tmpCode.value
                        )
                    },
                    Modifier.fillMaxWidth().height(50.dp),
                    bodyTextStyles().large
                )
                // Adds space equal to the navigation bar height at the end of the column, so the
                // button can scroll clear of the system bar.
                Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            }
        }

        // The placeholder is composed after the scrolling Box, so it follows the form within the
        // same parent.
        if (isSubmitting) {
            showPlaceholder(null)
        }

        // Shows a fixed saving message from resources, and any dismissal goes to onClose.
        if (isSaving) {
            ErrorCard(
                stringResource(R.string.app_error_title),
                stringResource(R.string.app_error_saving_message),
                onClose
            )
        }
        // Any non-null errorData shows a dialog that dismisses through onClick. A null detail
        // becomes an empty body, and a null title leaves the dialog without a title.
        if (null != errorData) {
            ErrorCard(
                errorData.title,
                errorData.detail ?: "",
                onClick
            )
        }
    }

    /**
     * Shows a modal alert whose OK button and outside dismissal both call the same onDismiss. When
     * title is null, the title slot is passed as null, so only the body and button are shown. The
     * body is always shown, even when empty.
     */
    @Composable
    fun ErrorCard(
        title: String?,
        body: String,
        onDismiss: () -> Unit,
    ) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    // Uses the platform's own OK string, so the label follows the device language
                    // without an app resource.
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = if (title != null) {
                { Text(title) }
            } else null,
            text = { Text(body) }
        )
    }

    /**
     * Converts one screen state into an AccountForm call. Only the three overlay arguments differ
     * between branches; every branch passes the state's seven field values and the three callbacks
     * unchanged.
     */
    @Composable
    fun RenderState(
        uiState: AccountScreen2UiState,
        onUpdate: AccountSubmitHandler,
        onClose: AccountStateEmitter,
        onClick: SubmitFormAction,
        modifier: Modifier,
    ) {
        // Only Submitting, Success, Saving and Failure add anything over the form; Ready and Draft
        // render it identically.
        when (uiState) {
            /**
             * ユーザに入力を求める
             */
            is AccountScreen2UiState.Ready -> {
                AccountForm(
                    uiState.gender,
                    uiState.name,
                    uiState.phone,
                    uiState.birthDate,
                    uiState.email,
                    uiState.note,
                    uiState.code,
                    isSubmitting = false,
                    isSaving = false,
                    errorData = null,
                    onUpdate = onUpdate,
                    onClose = onClose,
                    onClick = onClick,
                    modifier = modifier
                )
            }

            /**
             * プレースホルダー画面を表示して入力不可にする
             */

            // Success: the shell is starting and the form stays as it was sent.
            is AccountScreen2UiState.Submitting, is AccountScreen2UiState.Success -> {
                // Submitting and Success share this single call site, so a change between them
                // keeps the user's local edits and the placeholder.
                AccountForm(
                    uiState.gender,
                    uiState.name,
                    uiState.phone,
                    uiState.birthDate,
                    uiState.email,
                    uiState.note,
                    uiState.code,
                    isSubmitting = true,
                    isSaving = false,
                    errorData = null,
                    onUpdate = onUpdate,
                    onClose = onClose,
                    onClick = onClick,
                    modifier = modifier
                )
            }

            is AccountScreen2UiState.Saving -> {
                // Only this branch sets isSaving, so the saving dialog and its onClose dismissal
                // appear only for the Saving state.
                AccountForm(
                    uiState.gender,
                    uiState.name,
                    uiState.phone,
                    uiState.birthDate,
                    uiState.email,
                    uiState.note,
                    uiState.code,
                    isSubmitting = false,
                    isSaving = true,
                    errorData = null,
                    onUpdate = onUpdate,
                    onClose = onClose,
                    onClick = onClick,
                    modifier = modifier
                )
            }

            is AccountScreen2UiState.Failure -> {
                // The context is read here because ErrorMessageFormatter needs it to build a
                // message from a throwable.
                val context = LocalContext.current
                // When the state carries errorData it wins outright and the throwable is not
                // consulted. Otherwise an BriralixApiException supplies its own errorData, and any
                // other throwable is turned into a detail message with no title.
                var errorData: ErrorData? = uiState.errorData
                // For example, with no errorData on the state and a BriralixApiException carrying
                // its own errorData, that errorData is shown. With no throwable either, the result
                // is ErrorData with a null detail, which AccountForm shows as an empty body.
                if (errorData == null) {
                    val throwable: Throwable? = uiState.throwable
                    val apiErrorData = (throwable as? BriralixApiException)?.errorData
                    errorData = apiErrorData ?: run {
                        val detailMessage = if (throwable != null)
                            ErrorMessageFormatter.format(throwable, context) else null
                        ErrorData(null, detailMessage, null, null)
                    }
                }
                // errorData is never null at this point, so the Failure state always shows an
                // error dialog over the form.
                AccountForm(
                    uiState.gender,
                    uiState.name,
                    uiState.phone,
                    uiState.birthDate,
                    uiState.email,
                    uiState.note,
                    uiState.code,
                    isSubmitting = false,
                    isSaving = false,
                    errorData = errorData,
                    onUpdate = onUpdate,
                    onClose = onClose,
                    onClick = onClick,
                    modifier = modifier
                )
            }

            is AccountScreen2UiState.Draft -> {
                AccountForm(
                    uiState.gender,
                    uiState.name,
                    uiState.phone,
                    uiState.birthDate,
                    uiState.email,
                    uiState.note,
                    uiState.code,
                    isSubmitting = false,
                    isSaving = false,
                    errorData = null,
                    onUpdate = onUpdate,
                    onClose = onClose,
                    onClick = onClick,
                    modifier = modifier
                )
            }
        }
    }
}
