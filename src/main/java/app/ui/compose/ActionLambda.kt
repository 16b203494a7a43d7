/*
 * Zero-argument callback that picks one of four actions from kind and casts target and payload to
 * the types that action expects, so a mismatched pair fails with ClassCastException only when
 * invoked.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.UserCoupon

class ActionLambda(
    private val target: Any,
    private val kind: Int,
    private val payload: Any
) : Lambda<Any>(0), Function0<Any> {
    /**
     * Kinds 0, 1 and 2 return Unit; any other kind returns state.a() as true or false, and makes
     * the s7.v0_2.b call only when it is true.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val code = (payload as PointCard).code
                (target as (String) -> Unit).invoke(code)
                Unit
            }
            1 -> {
                (target as (UserCoupon) -> Unit).invoke(payload as UserCoupon)
                Unit
            }
            2 -> {
                val reference = payload as J.n0_2
                J.j_2.J(target as J.j_2, reference.a, reference.g, reference.b)
                Unit
            }
            else -> {
                val state = target as lazy.item.L_2
                val scope = payload as x7.f_2
                if (state.a()) {
                    s7.v0_2.b(scope, null, null, z.s_2(state, null), 3)
                    true
                } else {
                    false
                }
            }
        }
    }
}
