/*
 * Builds a confirm click lambda. It reads inputState on each click, so onConfirm gets the latest
 * typed text rather than the text present when the lambda was built.
 */
package app.coupon.detail

import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.UserCoupon

fun CouponConfirmAction(

    onConfirm: (UserCoupon, String) -> Unit,

    coupon: UserCoupon,

    inputState: MutableState<String>,

): () -> Unit = { onConfirm(coupon, inputState.value) }
