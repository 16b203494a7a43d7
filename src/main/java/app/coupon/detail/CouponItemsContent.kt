/*
 * Draws one row of the paged coupon list. It reads the coupon at the given index and adds a
 * spacer, then draws a card whose click sends that coupon to onCouponClick.
 */
package app.coupon.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.template.ui.coupon.OpenCouponReference

/** Draws one coupon row of the paged list. */
class CouponItemsContent(
    couponState: LazyPagingItems<UserCoupon>,
    onCouponClick: OpenCouponReference,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {

    val couponState: LazyPagingItems<UserCoupon> = couponState
    val onCouponClick: (UserCoupon) -> Unit = onCouponClick

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // If the 0x70 bits of changed are unset, they become 32 when the composer reports that
        // index changed, else 16. The row is skipped only when the result masked with 0x2d1 is 144
        // and the composer is skipping.
        if (((if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed) and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading a LazyPagingItems index also tells the pager which item was accessed, which
            // can start loading more pages.
            val coupon = this.couponState[index]
            // Placeholders are not drawn
            if (coupon != null) {
                val modifier: Modifier = Modifier
                A1.d_2.i(composer, androidx.compose.foundation.layout.f_2.g(modifier, 30f))
                // ClickActionLambda kind 0 binds this row's coupon, so each card reports its own
                // coupon.
                CouponComposables.CouponCard(
                    coupon,
                    androidx.compose.foundation.e_2.c(
                        androidx.compose.foundation.layout.e_2.h(modifier, 20f, 0.0f, 2),
                        false, ClickActionLambda(onCouponClick, 0, coupon), 7),
                    composer, 392)
            }
        }
    }
}
