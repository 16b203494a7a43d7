package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.coupon.detail.CouponDetailContent
import app.ui.compose.AuthButton
import app.ui.compose.ProgressIndicator
import sc.stamp.briralix.data.UserCoupon

/** A whole screen that only shows the progress indicator. */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) = ProgressIndicator(modifier)

/** The filled button of a screen's main action, in the app's primary colour. */
@Composable
fun actionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    AuthButton(text = text, onClick = onClick, modifier = modifier, enabled = enabled)

/** The outlined button of a screen's second action. */
@Composable
fun outlinedActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        // The label keeps the default text style, unlike OutlineButton, which applies the app
        // typography.
        Text(text)
    }
}

/** A card centred over the screen, holding [content] inside [contentPadding]. */
@Composable
fun cardContainer(contentPadding: PaddingValues, content: @Composable () -> Unit) {
    // The 20dp padding keeps the card off the screen edges; the card fills the width left inside
    // it.
    Box(Modifier.fillMaxSize().padding(20.dp), contentAlignment = Alignment.Center) {
        Card(Modifier.fillMaxWidth(), elevation = 8.dp) {
            // contentPadding applies inside the card, between its edge and the content.
            Box(Modifier.padding(contentPadding)) { content() }
        }
    }
}

/** A dialog with a confirm and a cancel button. */
@Composable
fun choiceDialog(
    title: String,
    message: String,
    confirmText: String,
    onClickConfirm: () -> Unit,
    cancelText: String,
    onClickCancel: () -> Unit,
    contentPadding: PaddingValues,
) {
    // A tap outside or the back key counts as cancel, because onDismissRequest is onClickCancel.
    AlertDialog(
        onDismissRequest = onClickCancel,
        title = { Text(title) },
        text = { Text(message, Modifier.padding(contentPadding)) },
        confirmButton = { TextButton(onClick = onClickConfirm) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = onClickCancel) { Text(cancelText) } },
    )
}

/** A dialog with a title and a message, a confirm button and, with [dismissText], a dismiss one. */
@Composable
fun confirmDialog(
    onDismissRequest: () -> Unit,
    confirmText: String,
    onConfirm: () -> Unit,
    title: String?,
    message: String?,
    dismissText: String? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // Without onDismiss, the dismiss button falls back to onDismissRequest, so both ways of
    // closing act alike. message is passed as text.
    app.ui.compose.confirmDialog(
        onDismissRequest, confirmText, onConfirm,
        title = title, text = message, dismissText = dismissText, onDismissClicked = onDismiss ?: onDismissRequest,
    )
}

/**
 * The passcode a shop's staff enter to use [userCoupon] (CouponDetailContent's form): using it
 * hands the coupon and the entered passcode to [onConfirm]; cancel hands the coupon to [onAction].
 */
@Composable
fun passcodeForm(
    userCoupon: UserCoupon,
    passcode: MutableState<String>,
    onConfirm: (UserCoupon, String?) -> Unit,
    onAction: (UserCoupon) -> Unit,
) = CouponDetailContent(userCoupon, passcode, onConfirm, onAction)()
