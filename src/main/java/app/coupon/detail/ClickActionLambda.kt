/*
 * Turns a stored target and argument into a no-argument click callback, with kind choosing how
 * they are cast and combined.
 */
package app.coupon.detail

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.UserCoupon

class ClickActionLambda(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // A target or argument that doesn't match the kind's expected type fails with
        // ClassCastException when clicked.
        when (kind) {
            0 -> {
                (target as (UserCoupon) -> Any?).invoke(argument as UserCoupon)
            }
            1 -> {
                (target as (Order) -> Any?).invoke(argument as Order)
            }
            2 -> {
                (target as (String) -> Any?).invoke(argument as String)
            }
            // Kind 3 flips the Boolean state and then sets W on the argument.
            3 -> {
                val mutableState = target as MutableState<Boolean>
                mutableState.value = !mutableState.value
                (argument as O0.n_2).W = true
            }
            else -> {
                (target as u7.f_2).q(argument)
            }
        }
    }
}
