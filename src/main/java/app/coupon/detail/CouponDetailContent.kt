/*
 * Builds the coupon detail form as a composable lambda: a centered title that names the coupon, a
 * hint, a single-line text field bound to inputState, an enter button and a text button. Typing
 * flows through UserFieldUpdater variant 0 into inputState. The enter button hands the coupon and
 * the current text to onConfirm through CouponConfirmAction. The text button hands the coupon to
 * onAction through CouponActionInvoker. inputState is owned by the caller, which must keep it
 * alive across recompositions.
 */
package app.coupon.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import sc.stamp.briralix.R
import sc.stamp.briralix.data.UserCoupon
import app.ui.compose.AuthButton

fun CouponDetailContent(

    coupon: UserCoupon,

    inputState: MutableState<String>,

    onConfirm: (UserCoupon, String) -> Unit,

    onAction: (UserCoupon) -> Unit,

): @Composable () -> Unit = {

    Column(Modifier.screenPadding(), horizontalAlignment = Alignment.CenterHorizontally) {

        // couponDetailTitle is a format string, and the coupon's title is substituted as its
        // argument.
        val name = stringResource(R.string.couponDetailTitle, coupon.title)

        Text(name, Modifier.fillMaxWidth(), textAlign = TextAlign.Center, style = MaterialTheme.typography.body1)

        Spacer(Modifier.height(15.dp))

        val inputHint = stringResource(R.string.input_user_coupon_hint)

        Text(inputHint, Modifier.fillMaxWidth(), style = MaterialTheme.typography.h4)

        Spacer(Modifier.height(20.dp))

        // Reading inputState.value inside the composable subscribes it to the state, so each typed
        // character recomposes the field with the new text.
        val didEnter = inputState.value

        val textColors = TextFieldDefaults.textFieldColors()

        val modifier = Modifier.fillMaxWidth()

        // the value-change callback is remembered across recompositions
        val onValueChange = remember { UserFieldUpdater(inputState, 0) }

        val title = ComposeSingletons.titleContent

        TextField(didEnter, onValueChange, modifier, placeholder = title, singleLine = true, colors = textColors)

        Spacer(Modifier.height(20.dp))

        val placeholder = stringResource(R.string.enter)

        val authButtonStyle = MaterialTheme.typography.h4

        val authButton = Modifier.fillMaxWidth().height(50.dp)

        // The last argument is true only when the field holds at least one character. The confirm
        // lambda is rebuilt on every recomposition.
        AuthButton(placeholder, CouponConfirmAction(onConfirm, coupon, inputState), authButton, authButtonStyle, inputState.value.isNotEmpty())

        Spacer(Modifier.height(10.dp))

        // Variant 0 has no special case in CouponActionInvoker, so a click simply passes the
        // coupon to onAction.
        TextButton(CouponActionInvoker(onAction, coupon, 0), Modifier.fillMaxWidth(), content = ComposeSingletons.actionContent)

    }

}
