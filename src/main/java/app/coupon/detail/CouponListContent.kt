/*
 * Builds the lazy list body for paged coupons. It adds one item slot per current item count, each
 * drawn by CouponItemsContent, and then adds one footer chosen from the append load state:
 * loading, not loading, or a retry view on error.
 */
package app.coupon.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.ui.ProgressDialogFragment
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.data.UserCoupon
import sc.stamp.briralix.template.ui.coupon.OpenCouponReference

/** Fills the coupon list: one row per coupon, then a footer for the append state. */
class CouponListContent(
    couponState: LazyPagingItems<UserCoupon>,
    onCouponClick: OpenCouponReference,
) : Lambda<Unit>(1), (LazyListScope) -> Unit {

    val couponState: LazyPagingItems<UserCoupon> = couponState
    val onCouponClick: (UserCoupon) -> Unit = onCouponClick

    override fun invoke(lazyListScope: LazyListScope) {
        val pagingItems = this.couponState
        // The same click handler is shared by every row, and the slot count follows the paging
        // items as pages arrive.
        lazyListScope.items(pagingItems.itemCount, L1.v_2(null, 1, pagingItems), ProgressDialogFragment.contentTypeFor(pagingItems),
            Q.d_2.c(733936651, CouponItemsContent(pagingItems, onCouponClick as OpenCouponReference), true))
        // Only the append state picks the footer; the refresh and prepend states are not read
        // here.
        val state = pagingItems.loadState.append
        if (state == LoadState.Loading) {
            lazyListScope.item(null, null, CouponDetailComposables.loadingFooter)
        } else if (state is LoadState.NotLoading) {
            lazyListScope.item(null, null, CouponDetailComposables.notLoadingFooter)
        } else if (state is LoadState.Error) {
            // ListItemContent2 kind 0 shows a retry view bound to these paging items.
            lazyListScope.item(null, null, Q.d_2.c(1709943234, ListItemContent2(pagingItems, 0), true))
        }
    }
}
