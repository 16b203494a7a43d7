/*
 * Builds a click lambda that passes the coupon to onAction, whatever variant is.
 */
package app.coupon.detail

import sc.stamp.briralix.data.UserCoupon

fun CouponActionInvoker(

    onAction: (UserCoupon) -> Unit,

    coupon: UserCoupon,

    variant: Int

): () -> Unit = {

    when (variant) {

        else -> onAction(coupon)

    }

}
