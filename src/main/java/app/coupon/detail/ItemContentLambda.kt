/*
 * Calls an item-bound composable again with its stored item, modifier and flags, so the call can
 * be repeated later. Kind chooses the coupon card, the order details, or target's d.
 */
package app.coupon.detail

import androidx.compose.foundation.lazy.layout.K_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.orderhistory.OrderListContent
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.data.UserCoupon

/** Recomposes an item-bound composable; [kind] selects which one. */
class ItemContentLambda(
    val target: Any?,
    val item: Any?,
    val modifier: Any?,
    val changed: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Each branch sets the lowest bit of changed and passes it through updateChangedFlags; the
        // flags argument is not used.
        when (kind) {
            0 -> {
                (target as CouponComposables).CouponCard(item as UserCoupon, modifier as Modifier, composer, updateChangedFlags(changed or 1))
            }
            1 -> {
                (target as OrderListContent).OrderDetails(item as Order, modifier as Modifier, composer, updateChangedFlags(changed or 1))
            }
            else -> {
                (target as K_2).d(item, modifier as Q.a_2, composer, updateChangedFlags(changed or 1))
            }
        }
    }
}
