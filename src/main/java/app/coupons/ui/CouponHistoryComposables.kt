package app.coupons.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.coupon.detail.CouponComposables
import sc.stamp.briralix.data.UserCoupon

object CouponHistoryComposables {
    /** The used and expired coupons, drawn as the coupon list draws its cards; a row opens nothing. */
    @Composable
    fun CouponListContent(items: LazyPagingItems<UserCoupon>, onRefresh: () -> Unit) {
        // An empty click handler leaves history rows inert; fillMaxSize gives the list all the
        // space it is offered.
        CouponComposables.CouponListContent(items, onCouponClick = {}, onRefresh = onRefresh, modifier = Modifier.fillMaxSize())
    }
}
