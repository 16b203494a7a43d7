/*
 * Acts as a one-argument callback whose behaviour is chosen by index; first and second hold
 * whatever objects that branch casts them to. Branches forward the input to one or two receivers,
 * register or remove Android callbacks, hand over a pending float, or report a point card
 * description. A value whose type does not match the chosen index throws ClassCastException only
 * when the callback is invoked.
 */
package app.ui.input

import android.content.Context
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data

class ComposeCallbackHandler(
    private val first: Any?,
    private val index: Int,
    private val second: Any?
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (index) {
            0 -> return A8.e0_2(first as J.s0_2<*>, 1, second as w.l_2?)
            1 -> {
                (first as J.M_2).j(input)
                (second as K.c_2?)?.add(input)
                return kotlin.Unit
            }
            2 -> {
                (first as (Any?) -> Unit).invoke(input)
                (second as (Any?) -> Unit).invoke(input)
                return kotlin.Unit
            }
            3 -> {
                // Registration goes through the application context rather than the given one; the
                // result of A8.e0_2 is then built from the original context and the listener.
                val context = (first as Context).applicationContext
                val listener = second as androidx.compose.ui.platform.P_2
                context.registerComponentCallbacks(listener)
                return A8.e0_2(first, 2, listener)
            }
            4 -> {
                (first as t7.d_2).V.removeCallbacks(second as Runnable)
                return kotlin.Unit
            }
            5 -> {
                // Hands over the pending value and clears it
                val state = first as u.d0_2
                val pending = state.d
                // Resetting before the callback means each pending amount is delivered once: with
                // d at 3.5, the callback gets 3.5 and d is left at 0.
                state.d = 0f
                (second as (Float) -> Unit).invoke(pending)
                return kotlin.Unit
            }
            else -> {
                val data = input as Data<*>
                val context = first as Context
                // The shop name is read from a string resource on every call, before the
                // description check.
                val shopName = context.getString(2131886579)
                val pointDescription = (data.attributes as PointCard).pointDescription
                    .takeIf { it.isNotEmpty() }
                if (pointDescription != null) {
                    (second as (String, String) -> Unit).invoke(shopName, pointDescription)
                }
                return kotlin.Unit
            }
        }
    }
}
