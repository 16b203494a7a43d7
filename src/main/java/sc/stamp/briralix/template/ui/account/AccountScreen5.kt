/*
 * Maps each AccountUiState case to a single Form call that draws the same email, password and
 * promotion-code fields, note lines, login link and submit button. The cases differ only in
 * whether the progress indicator shows, whether the promotion-code dialog opens, and which error
 * data is passed. Form keeps the typed text in remembered state, seeded from the state's values.
 * It re-validates email and password on every recomposition and enables submit only when both
 * pass. Dialog buttons and dismissals only call onRetry or onUpdateState, so a dialog stays
 * visible until the caller supplies a state that no longer asks for it.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.template.handlers.InputValidator
import app.ui.compose.AuthButton
import app.ui.compose.ProgressIndicator
import components.BulletText
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.template.R
import theme.LocalAppTypography
import theme.appColors
import util.toErrorMessage

/**
 * E-mail login form with email, password and optional promotion code, drawn the same way for
 * every state and differing only in the overlay and dialogs shown.
 */
object AccountScreen5 {
    /**
     * Every branch passes the state's email, password and promotion code as defaults. Only Loading
     * turns the indicator on, only Succeed can open the promotion-code dialog, and only Error
     * passes non-null data, so at most one dialog is requested per state.
     */
    @Composable
    fun UiStateContent(
        uiState: AccountUiState,
        onCompleted: (String, String, String) -> Unit,
        onLogin: () -> Unit,
        onRetry: () -> Unit,
        onUpdateState: () -> Unit,
        modifier: Modifier
    ) {
        when (uiState) {
            is AccountUiState.Loaded -> {
                Form(
                    defaultEmail = uiState.email,
                    defaultPassword = uiState.password,
                    defaultPromotionCode = uiState.promotionCode,
                    onCompleted = onCompleted,
                    onLogin = onLogin,
                    showLoadingIndicator = false,
                    showRetryDialog = false,
                    onRetry = onRetry,
                    data = null,
                    onUpdateState = onUpdateState,
                    modifier = modifier
                )
            }

            is AccountUiState.Loading -> {
                Form(
                    defaultEmail = uiState.email,
                    defaultPassword = uiState.password,
                    defaultPromotionCode = uiState.promotionCode,
                    onCompleted = onCompleted,
                    onLogin = onLogin,
                    showLoadingIndicator = true,
                    showRetryDialog = false,
                    onRetry = onRetry,
                    data = null,
                    onUpdateState = onUpdateState,
                    modifier = modifier
                )
            }

            is AccountUiState.Succeed -> {
                // The dialog depends only on the code sent with the success state: "" gives false
                // and no dialog, "ABC" gives true and the confirmation dialog.
                Form(
                    defaultEmail = uiState.email,
                    defaultPassword = uiState.password,
                    defaultPromotionCode = uiState.promotionCode,
                    onCompleted = onCompleted,
                    onLogin = onLogin,
                    showLoadingIndicator = false,
                    showRetryDialog = uiState.promotionCode.isNotEmpty(),
                    onRetry = onRetry,
                    data = null,
                    onUpdateState = onUpdateState,
                    modifier = modifier
                )
            }

            is AccountUiState.Completed -> {
                Form(
                    defaultEmail = uiState.email,
                    defaultPassword = uiState.password,
                    defaultPromotionCode = uiState.promotionCode,
                    onCompleted = onCompleted,
                    onLogin = onLogin,
                    showLoadingIndicator = false,
                    showRetryDialog = false,
                    onRetry = onRetry,
                    data = null,
                    onUpdateState = onUpdateState,
                    modifier = modifier
                )
            }

            is AccountUiState.Error -> {
                // Read here because toErrorMessage needs a Context to build the fallback text.
                val context = LocalContext.current
                // Since this expression always yields a non-null ErrorData, the error dialog in
                // Form is shown for every Error state.
                Form(
                    defaultEmail = uiState.email,
                    defaultPassword = uiState.password,
                    defaultPromotionCode = uiState.promotionCode,
                    onCompleted = onCompleted,
                    onLogin = onLogin,
                    showLoadingIndicator = false,
                    showRetryDialog = false,
                    onRetry = onRetry,
                    // Fall back to a generic message when the API error carries no details.
                    data = (uiState.throwable as? BriralixApiException)?.errorData
                        ?: ErrorData(null, uiState.throwable.toErrorMessage(context), null, null),
                    onUpdateState = onUpdateState,
                    modifier = modifier
                )
            }
        }
    }

    /**
     * Draws the form and, on top of it in the caller's layout, the optional progress indicator and
     * dialogs. It takes defaults rather than live values, so the fields hold what the user types.
     */
    @Composable
    fun Form(
        defaultEmail: String,
        defaultPassword: String,
        defaultPromotionCode: String,
        onCompleted: (String, String, String) -> Unit,
        onLogin: () -> Unit,
        showLoadingIndicator: Boolean,
        showRetryDialog: Boolean,
        onRetry: () -> Unit,
        data: ErrorData?,
        onUpdateState: () -> Unit,
        modifier: Modifier
    ) {
        // remember has no keys, so these seeds are read only on first composition. A later state
        // with different defaults does not overwrite typed text while Form stays in the
        // composition.
        var email by remember { mutableStateOf(defaultEmail) }
        var password by remember { mutableStateOf(defaultPassword) }
        var promotionCode by remember { mutableStateOf(defaultPromotionCode) }

        // Rebuilt from the current text on each recomposition, so every keystroke re-checks the
        // rules. The promotion code has no rule, so any value, including empty, allows submission.
        val validationRules = arrayOf(
            InputValidator.validate(InputValidator.ValidationRule.Email, email),
            InputValidator.validate(InputValidator.ValidationRule.Password(), password)
        )

        // Both results must be valid; one failing check, for example an empty password, keeps the
        // submit button disabled.
        val isAllValid = validationRules.all { it.isValid }

        // Scrolling on the outer box lets the form scroll when the padding applied to the column
        // below for the on-screen keyboard leaves too little height.
        Box(
            modifier = modifier.verticalScroll(rememberScrollState()),
        ) {
            Column(
                modifier = Modifier
                    .padding(20.dp)
                    .imePadding()
            ) {
                Text(
                    text = stringResource(2131886575),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.title
                )
                Spacer(modifier = Modifier.height(20.dp))
                InputField(
                    value = email,
                    onValueChange = { email = it },
                    label = stringResource(2131886265),
                    isEmail = true,
                    isPassword = false,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(20.dp))
                InputField(
                    value = password,
                    onValueChange = { password = it },
                    label = stringResource(2131886292),
                    isEmail = false,
                    isPassword = true,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(20.dp))
                InputField(
                    value = promotionCode,
                    onValueChange = { promotionCode = it },
                    label = stringResource(2131886299),
                    isEmail = false,
                    isPassword = false,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(5.dp))
                // Each line of the notes text is shown as its own marked item.
                for (line in stringResource(2131886227).split("\n")) {
                    // split yields one item for text without line breaks, and an empty last item
                    // when the text ends with a line break; each item is drawn with the same mark.
                    BulletText(
                        line,
                        mark = "\u203b",
                        style = LocalAppTypography.current.caption.copy(color = appColors().text)
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The login link is not gated by validation or the loading flag and calls onLogin
                // directly.
                Text(
                    text = stringResource(2131886155),
                    modifier = Modifier.clickable { onLogin() },
                    textDecoration = TextDecoration.Underline,
                    style = LocalAppTypography.current.caption.copy(color = appColors().text)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The click lambda reads email, password and promotion code when tapped, so it
                // submits the latest typed values in that order.
                AuthButton(
                    text = stringResource(2131886161),
                    onClick = { onCompleted(email, password, promotionCode) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    enabled = isAllValid
                )
                // A bottom spacer as tall as the navigation bar inset keeps the button from
                // sitting under the system bar.
                Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            }
        }

        // Emitted after the scrolling box, so in a stacking parent it draws over the form; it does
        // not disable the fields.
        if (showLoadingIndicator) {
            ProgressIndicator()
        }

        // Null when there is no data or the data has no title, in which case the dialog gets no
        // title slot.
        val titleContent: (@Composable () -> Unit)? = data?.title?.let { title -> { Text(title) } }

        // Confirming and dismissing both call onRetry, so tapping outside has the same effect as
        // OK.
        if (showRetryDialog) {
            AlertDialog(
                onDismissRequest = onRetry,
                confirmButton = {
                    TextButton(onClick = onRetry) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                text = { Text(stringResource(R.string.promotion_code_registered)) }
            )
        }

        if (data != null) {
            // Confirming and dismissing both call onUpdateState; a null detail shows an empty body
            // rather than failing.
            AlertDialog(
                onDismissRequest = onUpdateState,
                confirmButton = {
                    TextButton(onClick = onUpdateState) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                title = titleContent,
                text = { Text(data.detail.orEmpty()) }
            )
        }
    }

    /**
     * A single-line text field whose masking and keyboard come from two flags that are checked
     * separately.
     */
    @Composable
    fun InputField(
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        isEmail: Boolean,
        isPassword: Boolean,
        modifier: Modifier
    ) {
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = { Text(label) },
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = if (isEmail) {
                KeyboardOptions(keyboardType = KeyboardType.Email)
            } else if (isPassword) {
                KeyboardOptions(keyboardType = KeyboardType.Password)
            } else {
                KeyboardOptions.Default
            },
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors()
        )
    }
}
