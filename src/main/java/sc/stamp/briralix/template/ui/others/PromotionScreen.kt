/*
 * Renders a promotion-code entry form and turns each PromotionState into the inputs that form
 * receives. ShowUiState chooses, per state, the flags and callbacks handed to ShowPromotionForm.
 * ShowPromotionForm keeps the typed code in local Compose state and draws the text field, the
 * submit button and an optional Done link. It then stacks a loading placeholder, a success dialog
 * or an error dialog on top, according to its arguments. ShowTitledScreen is the one-button dialog
 * used for both outcomes, and closing it runs whichever dismiss callback ShowUiState supplied for
 * the current state.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.compose.AuthButton
import app.ui.compose.PlaceholderScreen
import app.ui.compose.ErrorMessageFormatter
import extensions.applyScreenStyle
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.R
import sc.stamp.briralix.data.ErrorData
import styles.appTextFieldColors
import support.getPrimaryColor
import support.getSecondaryColor
import support.getToolbarColor
import theme.LocalButtonTextStyles
import theme.LocalTextStyles

object PromotionScreen {
    @Composable
    fun ShowTitledScreen(title: String?, subtitle: String, onBack: () -> Unit) {
        // Tapping outside the dialog and pressing OK both call onBack, so cancelling and
        // confirming take the same path.
        AlertDialog(
            onDismissRequest = onBack,
            confirmButton = {
                TextButton(onClick = onBack) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = title?.let { titleText -> @Composable { Text(titleText) } },
            text = {
                Text(subtitle)
            },
        )
    }

    @Composable
    fun ShowPromotionForm(
        defaultPromotionCode: String,
        onClickSubmitButton: (String) -> Unit,
        onDone: (() -> Unit)?,
        isLoading: Boolean,
        showSuccessDialog: Boolean,
        onDismissSuccessDialog: () -> Unit,
        errorData: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier,
    ) {
        // remember has no key here, so defaultPromotionCode only seeds the field when this call
        // first enters composition. Each when branch in ShowUiState is a separate call site, so
        // moving to a different state kind creates the state again from that state's
        // promotionCode.
        val promotionCode = remember { mutableStateOf(defaultPromotionCode) }
        Box(modifier = modifier) {
            Column(modifier = Modifier.padding(20.dp).applyScreenStyle()) {
                Text(stringResource(R.string.please_enter_promotion_code))

                Spacer(modifier = Modifier.height(20.dp))

                // Every keystroke is written into promotionCode. The recomposition that follows
                // re-evaluates whether the submit button is enabled.
                OutlinedTextField(
                    value = promotionCode.value,
                    onValueChange = {
                        promotionCode.value = it
                    },
                    modifier = Modifier.fillMaxWidth(1f),
                    label = {
                        Text(stringResource(R.string.promotion_code))
                    },
                    singleLine = true,
                    colors = appTextFieldColors(),
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The button is disabled only for an empty string. Input made only of spaces
                // enables it, and the text is submitted untrimmed, so typing " AB " sends " AB ".
                AuthButton(
                    stringResource(R.string.submit),
                    {
                        onClickSubmitButton(promotionCode.value)
                    },
                    Modifier
                        .fillMaxWidth(1f)
                        .height(50.dp),
                    LocalButtonTextStyles.current.primary,
                    enabled = promotionCode.value.isNotEmpty(),
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The Done link is drawn only when onDone is non-null; ShowUiState passes a handler
                // in every state but a Loaded one without a referral URL.
                onDone?.also {
                    val context = LocalContext.current
                    val isInspectionMode = LocalInspectionMode.current
                    // Outside previews the palette resolves its colours from the context; the text below uses the fixed dark grey
                    if (!isInspectionMode) {
                        Color(getToolbarColor(context))
                        Color(getPrimaryColor(context))
                        Color(getSecondaryColor(context))
                    }
                    Text(
                        stringResource(R.string.done),
                        Modifier
                            .fillMaxWidth(1f)
                            .clickable { it() },
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        style = LocalTextStyles.current.body.copy(color = Color(0xFF333333)),
                    )
                }
            }
        }

        // The placeholder is emitted after the Box, so it is drawn over the form rather than
        // replacing it.
        if (isLoading) {
            PlaceholderScreen.showPlaceholder(null)
        }

        // The success and error dialogs are independent checks and could appear together, but
        // ShowUiState never sets showSuccessDialog and errorData at the same time.
        if (showSuccessDialog) {
            ShowTitledScreen(null, stringResource(R.string.promotion_code_has_been_submitted_successfully), onDismissSuccessDialog)
        }

        if (errorData != null) {
            // A null detail becomes an empty body text, and a null title drops the title entirely.
            ShowTitledScreen(errorData.title, errorData.detail.orEmpty(), onDismissErrorDialog)
        }
    }

    /**
     * Maps each PromotionState to one ShowPromotionForm call. Loaded is the only branch whose
     * submit button sends anything. Applying adds the loading overlay, Failed adds the error
     * dialog and Succeeded adds the success dialog.
     */
    @Composable
    internal fun ShowUiState(
        uiState: PromotionState,
        onDispatchPromoCode: DispatchPromoCodeFunction,
        onOpenUserPromotion: OpenUserPromotionFunction?,
        onSetUiStateCompleted: SetUiStateCompletedFunction,
        onResetUiState: ResetUiStateFunction,
        modifier: Modifier,
    ) {
        // Only Loaded wires real submit and Done handlers. Every other state passes no-op
        // objects, so taps on the form do nothing while submitting or while a dialog is open.
        when (uiState) {
            is PromotionState.Completed -> {
                // Completed looks like an idle form showing the stored code, but submit is ignored
                // and Done does nothing.
                ShowPromotionForm(
                    uiState.promotionCode,
                    IgnoreStringAction,
                    NoOpActionOne,
                    false,
                    false,
                    NoOpActionTwo,
                    null,
                    NoOpActionThree,
                    modifier
                )
            }
            is PromotionState.Loaded -> {
                // Submit hands the typed text to onDispatchPromoCode, and Done calls
                // onOpenUserPromotion directly.
                ShowPromotionForm(
                    uiState.promotionCode,
                    onDispatchPromoCode,
                    onOpenUserPromotion,
                    false,
                    false,
                    NoOpActionTwo,
                    null,
                    NoOpActionThree,
                    modifier
                )
            }
            is PromotionState.Applying -> {
                // The same form as Completed with isLoading set to true, so the placeholder covers
                // the form while the code is being applied.
                ShowPromotionForm(
                    uiState.promotionCode,
                    IgnoreStringAction,
                    NoOpActionOne,
                    true,
                    false,
                    NoOpActionTwo,
                    null,
                    NoOpActionThree,
                    modifier
                )
            }
            is PromotionState.Failed -> {
                // The context is needed only for the fallback branch, where ErrorMessageFormatter
                // turns the error into readable text.
                val context = LocalContext.current
                // The server-supplied ErrorData is preferred. Any other error, or an
                // BriralixApiException without errorData, falls back to a locally formatted
                // message.
                val errorData = if (uiState.error is BriralixApiException && uiState.error.errorData != null) {
                    uiState.error.errorData
                } else {
                    ErrorData(null, ErrorMessageFormatter.messageFor(uiState.error, context), null, null)
                }
                // Closing the error dialog calls onResetUiState. This is the only branch that
                // wires a real error-dismiss handler.
                ShowPromotionForm(
                    uiState.promotionCode,
                    IgnoreStringAction,
                    NoOpActionOne,
                    false,
                    false,
                    NoOpActionTwo,
                    errorData,
                    onResetUiState,
                    modifier
                )
            }
            is PromotionState.Succeeded -> {
                // Closing the success dialog calls onSetUiStateCompleted. Submit stays ignored
                // while the dialog is open.
                ShowPromotionForm(
                    uiState.promotionCode,
                    IgnoreStringAction,
                    NoOpActionOne,
                    false,
                    true,
                    onSetUiStateCompleted,
                    null,
                    NoOpActionThree,
                    modifier
                )

            }
        }
    }
}
