/*
 * Wraps the coupon list in a Material Scaffold bound to the caller's scaffold state. The content
 * comes from the fragment's CouponListContent, given the header flag and the paged coupons.
 */
package sc.stamp.briralix.template.ui.coupon

import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import sc.stamp.briralix.data.UserCoupon

@Composable
fun CouponListBody(scaffoldState: ScaffoldState, showHeader: Boolean, coupons: LazyPagingItems<UserCoupon>, fragment: CouponListFragment) {
    Scaffold(
        scaffoldState = scaffoldState,
        content = fragment.CouponListContent(showHeader, coupons)
    )
}
