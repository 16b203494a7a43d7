package sc.stamp.briralix.template.ui.order

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import kotlin.jvm.internal.Lambda

/**
 * Root composable for the order list. It collects the paged orders and hands them, with a
 * refreshing flag, to the Scaffold body.
 */
internal class OrderListContent2(
    private val fragment: OrderListFragment
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition only when the composer reports it can skip, reusing the previous
        // output.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val orders = collectAsLazyPagingItems(
                this.fragment.viewModel.orders,
                composer
            )
            // The spinner shows while a refresh runs over a list that has orders.
            val isRefreshing: Boolean =
                orders.loadState.refresh == LoadState.Loading && orders.itemCount > 0
            Scaffold(
                null, rememberScaffoldState(composer), null, null, null, null, 0, false, null, false, null, 0.0f,
                0L, 0L, 0L, 0L, 0L,
                composableLambda(
                    composer,
                    -938186487,
                    OrderListContent(isRefreshing, orders, this.fragment)
                ),
                composer,
                0,
                12582912,
                131069
            )
        }
    }
}
