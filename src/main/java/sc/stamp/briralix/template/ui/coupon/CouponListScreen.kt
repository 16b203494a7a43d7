/*
 * Collects the view model's coupon pages as lazy paging items, decides whether to show the header,
 * and renders the body with 16 dp dimensions provided to everything inside it.
 */
package sc.stamp.briralix.template.ui.coupon

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import theme.Dimens
import theme.LocalDimens

@Composable
fun CouponListScreen(fragment: CouponListFragment) {
    val coupons = fragment.viewModel.couponPages.collectAsLazyPagingItems()
    // Shows the header only during a refresh while items are already loaded; for example, a
    // refresh over 10 coupons shows it, but the first load with 0 items does not.
    val showHeader = coupons.loadState.refresh == LoadState.Loading && coupons.itemCount > 0
    // Remembered so the same scaffold state is kept across recompositions.
    val scaffoldState = rememberScaffoldState()
    CompositionLocalProvider(LocalDimens provides Dimens(16.dp)) {
        CouponListBody(scaffoldState, showHeader, coupons, fragment)
    }
}
