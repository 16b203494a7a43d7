/*
 * Renders an account form with five values (gender, date and three text fields), and a sealed UI
 * state decides which overlays appear and which callbacks stay live. Every AccountFormState
 * variant carries the same five values. AccountFormStateContent turns each variant into dialog and
 * loading flags and replaces the callbacks it does not want with no-op lambdas. AccountFormContent
 * keeps its own editable copies of the five values, seeded from the state, and passes those copies
 * to the submit and skip-confirm callbacks. Nothing here changes the state; callers move the
 * screen between variants by supplying a new state in answer to the callbacks.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.AuthButton
import components.DateField
import app.ui.compose.GenderPicker
import components.LabelText
import components.PointCardList
import components.TextField
import components.confirmDialog
import components.showConfirmDialog
import components.showPlaceholder
import ext.message
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.type.Gender
import sc.stamp.briralix.template.R
import stable.StableList
import theme.bodyTypography
import theme.headerTypography
import theme.themeColors
import java.util.Date

/**
 * Groups the state type and the two composables under one name; it has no fields, so it carries
 * nothing between compositions.
 */
object AccountFormScreen {

    /**
     * Every variant repeats the same five values so the form can be redrawn with what the user
     * entered, whichever variant is current; only Failed adds data of its own.
     */
    sealed class AccountFormState {
        /**
         * All five values are nullable, so any variant can describe an empty form with every value
         * null.
         */
        abstract val date: Date?
        abstract val firstText: String?
        abstract val gender: Gender?
        abstract val secondText: String?
        abstract val thirdText: String?

        class Confirming(
            override val firstText: String?,
            override val secondText: String?,
            override val thirdText: String?,
            override val date: Date?,
            override val gender: Gender?
        ) : AccountFormState()

        class Succeeded(
            override val firstText: String?,
            override val secondText: String?,
            override val thirdText: String?,
            override val date: Date?,
            override val gender: Gender?
        ) : AccountFormState()

        /**
         * Failure variant; errorData and throwable are the two possible sources of the error
         * dialog's text, and either may be left at its null default.
         */
        class Failed(
            override val gender: Gender?,
            override val date: Date?,
            override val firstText: String?,
            override val secondText: String?,
            override val thirdText: String?,
            val errorData: ErrorData? = null,
            val throwable: Throwable? = null
        ) : AccountFormState() {

            // Construction throws IllegalArgumentException when both are null, so a Failed always
            // has something to turn into an error dialog. Passing both is allowed, and rendering
            // then prefers errorData.
            init {
                require(errorData != null || throwable != null) {
                    "errorData and throwable are null"
                }
            }
        }

        class Idle(
            override val firstText: String?,
            override val secondText: String?,
            override val thirdText: String?,
            override val date: Date?,
            override val gender: Gender?
        ) : AccountFormState()

        class Editing(
            override val firstText: String?,
            override val secondText: String?,
            override val thirdText: String?,
            override val date: Date?,
            override val gender: Gender?
        ) : AccountFormState()

        class Warning(
            override val firstText: String?,
            override val secondText: String?,
            override val thirdText: String?,
            override val date: Date?,
            override val gender: Gender?
        ) : AccountFormState()
    }

    /**
     * Chooses what AccountFormContent shows for each variant. Callbacks that must not fire in a
     * variant are swapped for empty lambdas, so a tap there does nothing instead of reaching the
     * caller. For example, the submit button only reaches onClickSubmitButton under Idle and
     * Succeeded.
     */
    @Composable
    fun AccountFormStateContent(
        uiState: AccountFormState,
        onClickSubmitButton: (Gender?, Date?, String?, String?, String?) -> Unit,
        onRequestCreateAccountWithoutPassword: (Gender?, Date?, String?, String?, String?) -> Unit,
        onDismissSucceedDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        onDismissSkipConfirmDialog: () -> Unit,
        modifier: Modifier
    ) {
        // Each branch is a separate call site, so switching to a different variant type composes
        // the form anew, and its remembered values restart from that variant's fields. The states
        // must therefore carry what the user has typed.
        when (uiState) {
            is AccountFormState.Idle -> {
                // Idle draws no overlay and wires only submit.
                AccountFormContent(
                    gender = uiState.gender,
                    date = uiState.date,
                    firstText = uiState.firstText,
                    secondText = uiState.secondText,
                    thirdText = uiState.thirdText,
                    showSkipConfirm = false,
                    showLoading = false,
                    showSucceedDialog = false,
                    errorData = null,
                    onClickSubmitButton = onClickSubmitButton,
                    onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                    onDismissSucceedDialog = {},
                    onDismissErrorDialog = {},
                    onDismissSkipConfirmDialog = {},
                    modifier = modifier,
                )
            }
            is AccountFormState.Succeeded -> {
                // Succeeded shows the skip-confirm dialog over the form and forwards every
                // callback passed in, submit included.
                AccountFormContent(
                    gender = uiState.gender,
                    date = uiState.date,
                    firstText = uiState.firstText,
                    secondText = uiState.secondText,
                    thirdText = uiState.thirdText,
                    showSkipConfirm = true,
                    showLoading = false,
                    showSucceedDialog = false,
                    errorData = null,
                    onClickSubmitButton = onClickSubmitButton,
                    onRequestCreateAccountWithoutPassword = onRequestCreateAccountWithoutPassword,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    onDismissErrorDialog = onDismissErrorDialog,
                    onDismissSkipConfirmDialog = onDismissSkipConfirmDialog,
                    modifier = modifier,
                )
            }

            is AccountFormState.Editing -> {
                // Editing draws the loading placeholder and makes every callback a no-op, so taps
                // on the button are ignored while it shows.
                AccountFormContent(
                    gender = uiState.gender,
                    date = uiState.date,
                    firstText = uiState.firstText,
                    secondText = uiState.secondText,
                    thirdText = uiState.thirdText,
                    showSkipConfirm = false,
                    showLoading = true,
                    showSucceedDialog = false,
                    errorData = null,
                    onClickSubmitButton = { _, _, _, _, _ -> },
                    onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                    onDismissSucceedDialog = {},
                    onDismissErrorDialog = {},
                    onDismissSkipConfirmDialog = {},
                    modifier = modifier,
                )
            }

            is AccountFormState.Confirming -> {
                // Confirming draws the plain form with no overlay and every callback a no-op, so
                // the button does nothing in this variant.
                AccountFormContent(
                    gender = uiState.gender,
                    date = uiState.date,
                    firstText = uiState.firstText,
                    secondText = uiState.secondText,
                    thirdText = uiState.thirdText,
                    showSkipConfirm = false,
                    showLoading = false,
                    showSucceedDialog = false,
                    errorData = null,
                    onClickSubmitButton = { _, _, _, _, _ -> },
                    onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                    onDismissSucceedDialog = {},
                    onDismissErrorDialog = {},
                    onDismissSkipConfirmDialog = {},
                    modifier = modifier,
                )
            }

            is AccountFormState.Failed -> {
                // Needed because the throwable's text is obtained through the message extension,
                // which takes this Context.
                val context = LocalContext.current
                // Error text is taken from the first source present: explicit errorData, then the
                // ErrorData carried by an BriralixApiException, then a dialog built from the
                // throwable's localized message with no title. The Failed init check guarantees at
                // least one of errorData or throwable is non-null.
                val data = uiState.errorData
                    ?: (uiState.throwable as? BriralixApiException)?.errorData
                    ?: ErrorData(null, uiState.throwable?.message(context), null, null)
                // Only the error dialog's dismiss reaches the caller; submit, skip and success
                // callbacks are no-ops here.
                AccountFormContent(
                    gender = uiState.gender,
                    date = uiState.date,
                    firstText = uiState.firstText,
                    secondText = uiState.secondText,
                    thirdText = uiState.thirdText,
                    showSkipConfirm = false,
                    showLoading = false,
                    showSucceedDialog = false,
                    errorData = data,
                    onClickSubmitButton = { _, _, _, _, _ -> },
                    onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                    onDismissSucceedDialog = {},
                    onDismissErrorDialog = onDismissErrorDialog,
                    onDismissSkipConfirmDialog = {},
                    modifier = modifier,
                )
            }

            is AccountFormState.Warning -> {
                // Warning shows the success dialog only when thirdText is non-null and non-empty.
                // Null gives null == true, which is false; "" gives false; "a" gives true. Every
                // callback except the success dismiss is a no-op.
                AccountFormContent(
                    gender = uiState.gender,
                    date = uiState.date,
                    firstText = uiState.firstText,
                    secondText = uiState.secondText,
                    thirdText = uiState.thirdText,
                    showSkipConfirm = false,
                    showLoading = false,
                    showSucceedDialog = uiState.thirdText?.isNotEmpty() == true,
                    errorData = null,
                    onClickSubmitButton = { _, _, _, _, _ -> },
                    onRequestCreateAccountWithoutPassword = { _, _, _, _, _ -> },
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    onDismissErrorDialog = {},
                    onDismissSkipConfirmDialog = {},
                    modifier = modifier,
                )
            }
        }
    }


    /**
     * Lays out the form and then any overlays the flags ask for. The flags are independent, so a
     * caller setting several would get several overlays at once. AccountFormStateContent sets at
     * most one per variant: skip-confirm, loading, success or error.
     */
    @Composable
    fun AccountFormContent(
        gender: Gender?,
        date: Date?,
        firstText: String?,
        secondText: String?,
        thirdText: String?,
        showSkipConfirm: Boolean,
        showLoading: Boolean,
        showSucceedDialog: Boolean,
        errorData: ErrorData?,
        onClickSubmitButton: (Gender?, Date?, String?, String?, String?) -> Unit,
        onRequestCreateAccountWithoutPassword: (Gender?, Date?, String?, String?, String?) -> Unit,
        onDismissSucceedDialog: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        onDismissSkipConfirmDialog: () -> Unit,
        modifier: Modifier
    ) {
        // The form keeps its own copy of the values; the initial ones are only read once.
        var currentGender by remember { mutableStateOf(gender) }
        // remember has no keys, so a different value passed in while this call site stays composed
        // is ignored; only a fresh composition picks up new initial values.
        var currentDate by remember { mutableStateOf(date) }
        var currentFirstText by remember { mutableStateOf(firstText) }
        var currentSecondText by remember { mutableStateOf(secondText) }
        var currentThirdText by remember { mutableStateOf(thirdText) }

        // The whole column scrolls, so every field stays reachable on short screens.
        Box(modifier = modifier.verticalScroll(rememberScrollState())) {

            // imePadding sits inside the scrolled content, so when the keyboard opens the lower
            // fields gain bottom space and can scroll above it.
            Column(
                modifier = Modifier.padding(20.dp).imePadding(),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = stringResource(R.string.account_form_title),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = headerTypography().title
                )

                Text(
                    text = stringResource(R.string.account_form_description),
                    modifier = Modifier.fillMaxWidth(),
                    style = bodyTypography().body
                )

                // Each input writes straight to its local copy; nothing reaches the caller until a
                // button in the form or a dialog is pressed.
                GenderPicker(
                    gender = currentGender,
                    onSelect = { currentGender = it },
                )

                DateField(
                    date = currentDate,
                    onDateChange = { currentDate = it },
                    modifier = Modifier.fillMaxWidth(),
                    hint = stringResource(R.string.date_picker_hint),
                )

                // The first text value is edited with the email keyboard type.
                TextField(
                    text = currentFirstText,
                    onTextChange = { currentFirstText = it },
                    inputType = KeyboardType.Email,
                    modifier = Modifier.fillMaxWidth(),
                    hint = stringResource(R.string.account_form_name_hint),
                )

                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    // The second text value uses the password keyboard type, and the note below it
                    // sits five dp away.
                    TextField(
                        text = currentSecondText,
                        onTextChange = { currentSecondText = it },
                        inputType = KeyboardType.Password,
                        modifier = Modifier.fillMaxWidth(),
                        hint = stringResource(R.string.account_form_nickname_hint),
                    )

                    LabelText(
                        text = stringResource(R.string.content_message_account_form),
                        mark = "\u203b",
                        style = headerTypography().note.copy(color = themeColors().notice)
                    )
                }

                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    // Marked readOnly. Its value still flows from currentThirdText to both
                    // callbacks, and under Warning it decides whether the success dialog appears.
                    TextField(
                        text = currentThirdText,
                        onTextChange = { currentThirdText = it },
                        inputType = KeyboardType.Text,
                        modifier = Modifier.fillMaxWidth(),
                        hint = stringResource(R.string.account_form_email_hint),
                        readOnly = true
                    )

                    // One note line per line of the resource text
                    PointCardList(
                        couponTextLines = StableList(stringResource(R.string.account_form_notes).split("\n")),
                        onClickButton = null,
                        mark = "\u203b",
                        style = headerTypography().note.copy(color = themeColors().notice)
                    )
                }

                // The lambda reads the local copies at click time, so the caller receives what is
                // on screen, not the values the state arrived with.
                AuthButton(
                    text = stringResource(R.string.next_button),
                    onClick = {
                        onClickSubmitButton(
                            currentGender,
                            currentDate,
                            currentFirstText,
                            currentSecondText,
                            currentThirdText
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    textStyle = bodyTypography().button
                )

                // Adds space as tall as the navigation bar at the bottom, so the button can scroll
                // clear of it.
                Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            }
        }

        // Drawn only under Succeeded. Confirm sends the same five local values as the submit
        // button, but to onRequestCreateAccountWithoutPassword. Cancel goes to
        // onDismissSkipConfirmDialog.
        if (showSkipConfirm) {
            showConfirmDialog(
                title = stringResource(R.string.skip_confirm_dialog_txt),
                description = stringResource(R.string.skip_confirm_description),
                cancelButtonText = stringResource(R.string.cancel_button),
                onCancel = onDismissSkipConfirmDialog,
                confirmButtonText = stringResource(R.string.confirm_button),
                onConfirm = {
                    onRequestCreateAccountWithoutPassword(
                        currentGender,
                        currentDate,
                        currentFirstText,
                        currentSecondText,
                        currentThirdText
                    )
                },
            )
        }

        // Drawn only under Editing, where every callback is also a no-op.
        if (showLoading) {
            showPlaceholder(null)
        }

        // Dismissing the dialog and pressing its button both call onDismissSucceedDialog, so
        // either path reports the same event.
        if (showSucceedDialog) {
            confirmDialog(
                dismissHandler = onDismissSucceedDialog,
                buttonText = stringResource(R.string.default_dialog_title),
                onComplete = onDismissSucceedDialog,
                description = stringResource(R.string.message_succeed_creating_account),
            )
        }

        // Non-null only under Failed. Dismissing and the button both call onDismissErrorDialog,
        // and title and detail come straight from the ErrorData chosen in AccountFormStateContent.
        if (errorData != null) {
            confirmDialog(
                dismissHandler = onDismissErrorDialog,
                buttonText = stringResource(R.string.default_dialog_title),
                onComplete = onDismissErrorDialog,
                title = errorData.title,
                description = errorData.detail
            )
        }
    }


}
