/*
 * Returns a lambda that, when run, casts target and param by callbackType and calls the target.
 * Type 0 passes the coupon with a null second argument, 1 passes the coupon alone, and 2 passes
 * the shop's url. Nothing is checked until the lambda runs; then a null target or a mismatched
 * type throws.
 */
package app.coupon.detail

import kotlin.jvm.internal.Ref
import sc.stamp.briralix.data.Shop
import sc.stamp.briralix.data.UserCoupon

@Suppress("UNCHECKED_CAST")
fun CouponActionRunner(

    target: Any?,

    callbackType: Int,

    param: Any?

): () -> Unit = {

    when (callbackType) {

        0 -> (target!! as (UserCoupon, String?) -> Unit)(param as UserCoupon, null)

        1 -> (target!! as (UserCoupon) -> Unit)(param as UserCoupon)

        2 -> (target!! as (String?) -> Unit)((param as Shop).url)

        3 -> (target!! as W.c_2).i0.invoke(param as W.d_2)

        else -> (target!! as Ref.ObjectRef<Any?>).element = o0.g_2.a(param as t.C_2, m0.V_2.a_5)

    }

}
