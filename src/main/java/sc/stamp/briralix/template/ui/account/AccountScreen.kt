/*
 * Builds a Compose sign-up screen. UiStateContent maps each UiState variant onto one SignUpForm
 * call, and the variants differ only in three inputs: whether the progress indicator shows,
 * whether the completion dialog shows, and which error is passed. SignUpForm keeps its own
 * remembered copies of email, password and promotion code. It validates the first two on every
 * recomposition to enable the button and hands the current copies to onSignUp. The caller owns the
 * state transitions: this code only reads UiState and reports user actions back through the four
 * callbacks.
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
import components.BulletText
import app.ui.compose.AuthButton
import app.ui.compose.ErrorMessageFormatter
import app.ui.compose.ProgressIndicator
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.R
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.User
import theme.LocalAppTypography
import theme.appColors
import validation.EmailValidator
import app.stamps.NullCheck

/** 계정 화면의 Composable UI 함수 */
object AccountScreen {
    /**
     * Validators are held by the object, so one instance of each is shared by every SignUpForm
     * composition and must not keep per-form state.
     */
    private val emailValidator =
        EmailValidator()

    /**
     * The password check is a NullCheck given R.string.invalid_password as its placeHolder; its
     * validate result supplies isValid below.
     */
    private val passwordValidator =
        NullCheck<String>(
            placeHolder = R.string.invalid_password
        )

    /** 이메일, 비밀번호, 프로모션 코드를 입력하는 폼과 로딩 표시, 완료/오류 다이얼로그 */
    @Composable
    fun SignUpForm(
        email: String,
        password: String,
        promotionCode: String,
        onSignUp: LoginRequestHandler,
        onForgotPassword: ForgotPasswordLauncher,
        showLoadingIndicator: Boolean,
        signedIn: Boolean,
        onSubmit: SetUiStateAsCompletedAction,
        error: ErrorData?,
        onDismiss: ResetUiStateAsLoadedAction,
        modifier: Modifier,
    ) {

        // These locals shadow the parameters. Because remember has no key, the parameter value
        // seeds the field only on first composition, so a later UiState carrying a different email
        // does not overwrite what the user typed.
        var email by remember { mutableStateOf(email) }
        var password by remember { mutableStateOf(password) }
        var promotionCodeInputText by remember { mutableStateOf(promotionCode) }

        // Recomputed on every recomposition, and each keystroke triggers one by changing the state
        // above, so the result always matches the current text.
        val emailValidation =
            emailValidator.validate(email)

        val passwordValidation =
            passwordValidator.validate(password)

        // Only email and password gate the button; the promotion code is never validated, so an
        // empty code still allows sign-up.
        val signUpButtonEnabled =
            emailValidation.isValid && passwordValidation.isValid

        // The scroll sits on the Box while imePadding sits on the inner Column, so the keyboard
        // inset becomes scrollable space and the button can still be reached above the keyboard.
        Box(
            modifier = modifier
                .verticalScroll(rememberScrollState())
        ) {
            // 화면에 이메일 주소, 비밀번호, 가입 코드 입력자를 표시
            Column(modifier = Modifier
                .padding(20.dp)
                .imePadding()
            ) {
                Text(
                    text = stringResource(R.string.sign_up),
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.headline,
                )

                Spacer(
                    modifier = Modifier
                        .height(20.dp),
                )

                // Email field: InputField picks the email keyboard and shows the text unmasked.
                InputField(
                    value = email,
                    onValueChange = { email = it },
                    label = stringResource(
                        R.string.email,
                    ),
                    isEmail = true,
                    isPassword = false,
                    modifier = Modifier
                        .fillMaxWidth()
                )

                Spacer(
                    modifier = Modifier
                        .height(20.dp),
                )

                // Password field: PasswordVisualTransformation masks the display only; the
                // password state still holds the plain text passed to onSignUp.
                InputField(
                    value = password,
                    onValueChange = { password = it },
                    label = stringResource(
                        R.string.password,
                    ),
                    isEmail = false,
                    isPassword = true,
                    modifier = Modifier
                        .fillMaxWidth()
                )

                Spacer(
                    modifier = Modifier
                        .height(20.dp),
                )

                // The promotion code field uses the default keyboard with no masking and no
                // validation.
                InputField(
                    value = promotionCodeInputText,
                    onValueChange = { promotionCodeInputText = it },
                    label = stringResource(
                        R.string.promotion_code,
                    ),
                    isEmail = false,
                    isPassword = false,
                    modifier = Modifier
                        .fillMaxWidth()
                )

                Spacer(
                    modifier = Modifier
                        .height(5.dp),
                )

                val whatIsPromotionCodeText =
                    stringResource(R.string.what_is_promotion_code)
                // Kotlin split always returns at least one element, so an empty resource yields
                // one empty bullet, and a trailing newline adds a final empty bullet.
                val lines = whatIsPromotionCodeText.split("\n") // "\n"을 기준으로 문자열을 분할
                for (line in lines) {
                    // Each line gets its own BulletText with the same mark and caption style, so
                    // adding a line to the resource adds a bullet without code changes.
                    BulletText(
                        text = line,
                        mark = "\u203b",
                        style = LocalAppTypography.current.caption.copy(color = appColors().text),
                    )
                }

                Spacer(
                    modifier = Modifier
                        .height(20.dp),
                )

                // The link is enabled unconditionally, so it still responds while the loading
                // indicator is shown.
                Text(
                    text = stringResource(R.string.forget_password),
                    modifier = Modifier
                        .clickable(
                            enabled = true,
                            onClick = { onForgotPassword() },
                        ),
                    textDecoration = TextDecoration.Underline,
                    style = LocalAppTypography.current.caption.copy(color = appColors().text),
                )

                Spacer(
                    modifier = Modifier
                        .height(20.dp),
                )

                // The lambda reads the remembered local state at click time, not the parameters,
                // so the values sent are exactly what the user currently sees.
                AuthButton(
                    text = stringResource(R.string.sign_up_button),
                    onClick = {
                        onSignUp(
                            email,
                            password,
                            promotionCodeInputText
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    textStyle = LocalAppTypography.current.primaryButton,
                    // 이메일과 비밀번호의 유효성 검사 결과가 true일 경우에만 버튼을 활성화 한다
                    enabled = signUpButtonEnabled,
                )

                // 내비게이션 바 높이만큼 하단 여백 확보
                Spacer(
                    modifier = Modifier
                        .windowInsetsBottomHeight(WindowInsets.navigationBars),
                )
            }
        }
        // ProgressIndicator is emitted after the scrolling Box rather than inside it, so it does
        // not scroll with the form. The form itself stays composed and interactive while loading.
        if (showLoadingIndicator) {
            ProgressIndicator()
        }

        // Captured into a local val so the lambda below closes over a non-null String without
        // another null check.
        val errorTitleText = error?.title
        val errorTitle: (@Composable () -> Unit)? =
            if (errorTitleText != null) {
                { Text(errorTitleText) }
            } else {
                // A null slot makes AlertDialog omit the title area entirely, so an error without
                // a title shows only its detail text.
                null
            }

        // Both outside-tap dismissal and the OK button call onSubmit, so any way of closing the
        // completion dialog reports the same action.
        if (signedIn) {
            AlertDialog(
                onDismissRequest = onSubmit,
                confirmButton = {
                    TextButton(onClick = onSubmit) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                text = { Text(stringResource(R.string.sign_up_completed)) },
            )
        }

        // Show error dialog if there's any error
        if (error != null) {
            // UiStateContent never passes a non-null error together with signedIn true, so at most
            // one of the two dialogs appears at a time. A null detail becomes an empty message via
            // orEmpty.
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                title = errorTitle,
                text = { Text(error.detail.orEmpty()) },
            )
        }
    }

    /**
     * A single-line TextField whose masking and keyboard type are picked from the two flags.
     */
    @Composable
    fun InputField(
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        isEmail: Boolean,
        isPassword: Boolean,
        modifier: Modifier,
    ) {
        val visualTransformation =
            if (isPassword) PasswordVisualTransformation() else VisualTransformation.None
        // isEmail is tested first: with both flags true, the email keyboard is chosen while the
        // password masking from the line above still applies.
        val keyboardOptions = when {
            isEmail -> KeyboardOptions(keyboardType = KeyboardType.Email)
            isPassword -> KeyboardOptions(keyboardType = KeyboardType.Password)
            else -> KeyboardOptions.Default
        }
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = { Text(label) },
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(),
        )
    }

    /**
     * Every branch forwards the same three inputs and callbacks, so switching state never clears
     * the form. Only showLoadingIndicator, signedIn and error vary.
     */
    @Composable
    fun UiStateContent(
        uiState: UiState,
        onSignUp: LoginRequestHandler,
        onForgotPassword: ForgotPasswordLauncher,
        onSubmit: SetUiStateAsCompletedAction,
        onDismiss: ResetUiStateAsLoadedAction,
        modifier: Modifier,
    ) {
        // The when is exhaustive over the sealed class, so adding a UiState subclass forces a new
        // branch here.
        when (uiState) {
            is UiState.Loaded -> SignUpForm(
                email = uiState.email,
                password = uiState.password,
                promotionCode = uiState.promotionCode,
                onSignUp = onSignUp,
                onForgotPassword = onForgotPassword,
                showLoadingIndicator = false,
                signedIn = false,
                onSubmit = onSubmit,
                error = null,
                onDismiss = onDismiss,
                modifier = modifier,
            )

            is UiState.Loading -> SignUpForm(
                email = uiState.email,
                password = uiState.password,
                promotionCode = uiState.promotionCode,
                onSignUp = onSignUp,
                onForgotPassword = onForgotPassword,
                showLoadingIndicator = true,
                signedIn = false,
                onSubmit = onSubmit,
                error = null,
                onDismiss = onDismiss,
                modifier = modifier,
            )

            is UiState.Error -> {
                // Only Error reads the throwable. The other variants pass error = null, so no
                // error dialog can appear outside this branch.
                val error = uiState.throwable
                // Read in composition because ErrorMessageFormatter.format needs a Context, and
                // LocalContext is only readable inside a composable.
                val context = LocalContext.current
                // BriralixApiException supplies its own ErrorData. Any other throwable gets a
                // message from ErrorMessageFormatter, with the remaining fields left null.
                val data = (error as? BriralixApiException)?.errorData
                    ?: ErrorData(
                        null,
                        ErrorMessageFormatter.format(
                            throwable = error,
                            context = context,
                        ),
                        null,
                        null,
                    )

                // Same form as Loaded with the derived ErrorData attached; dismissing the dialog
                // reports through onDismiss.
                SignUpForm(
                    email = uiState.email,
                    password = uiState.password,
                    promotionCode = uiState.promotionCode,
                    onSignUp = onSignUp,
                    onForgotPassword = onForgotPassword,
                    showLoadingIndicator = false,
                    signedIn = false,
                    onSubmit = onSubmit,
                    error = data,
                    onDismiss = onDismiss,
                    modifier = modifier,
                )
            }

            is UiState.Completed -> SignUpForm(
                email = uiState.email,
                password = uiState.password,
                promotionCode = uiState.promotionCode,
                onSignUp = onSignUp,
                onForgotPassword = onForgotPassword,
                showLoadingIndicator = false,
                signedIn = false,
                onSubmit = onSubmit,
                error = null,
                onDismiss = onDismiss,
                modifier = modifier,
            )

            is UiState.Succeed -> SignUpForm(
                email = uiState.email,
                password = uiState.password,
                promotionCode = uiState.promotionCode,
                onSignUp = onSignUp,
                onForgotPassword = onForgotPassword,
                showLoadingIndicator = false,
                signedIn = uiState.promotionCode.isNotEmpty(),
                onSubmit = onSubmit,
                error = null,
                onDismiss = onDismiss,
                modifier = modifier,
            )
        }
    }

    /**
     * Every variant carries the three input strings, so any state can rebuild SignUpForm with the
     * user's last values.
     */
    sealed class UiState {
        abstract val email: String
        abstract val password: String
        abstract val promotionCode: String

        /**
         * Loaded renders the idle form: no indicator, no dialogs.
         */
        data class Loaded(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
        ) : UiState()

        /**
         * Loading renders the form with the progress indicator.
         */
        data class Loading(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
        ) : UiState()

        /**
         * Succeed shows the completion dialog only when its promotionCode is non-empty. For
         * example, promotionCode "" yields signedIn false and the plain form, while "ABC" yields
         * the dialog.
         */
        data class Succeed(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
            val user: User,
        ) : UiState()

        /**
         * Error carries the throwable that UiStateContent turns into ErrorData for the dialog.
         */
        data class Error(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
            val throwable: Throwable,
        ) : UiState()

        /**
         * Completed renders the plain form with no dialog, so moving from Succeed to Completed
         * closes the completion dialog.
         */
        data class Completed(
            override val email: String,
            override val password: String,
            override val promotionCode: String,
            val user: User,
        ) : UiState()
    }
}
