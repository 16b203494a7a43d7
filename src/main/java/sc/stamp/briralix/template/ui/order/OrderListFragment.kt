/*
 * Hosts the paged order list in a ComposeView. The view model's `orders` flow becomes
 * `LazyPagingItems` inside the composition, and a refreshing flag is worked out from its load
 * state. Both go to `OrderListContent` together with this fragment, and `openOrder` is what moves
 * on to an order's detail.
 */
package sc.stamp.briralix.template.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.orderhistory.OrderListToDetailAction
import app.orderhistory.OrderListViewModel
import app.template.handlers.ViewModelFactory
import sc.stamp.briralix.data.Order
import theme.ScaffoldHost

/**
 * The user's orders (20 a page) with pull-to-refresh; an order opens its detail.
 */
class OrderListFragment : Fragment() {
    /**
     * Built lazily by `ViewModelFactory` from the context, this fragment and its navigation
     * arguments. `requireContext` throws if the fragment is not attached, so first access has to
     * come after attachment, as it does from `onCreateView`.
     */
    val viewModel: OrderListViewModel by viewModels { ViewModelFactory(requireContext(), this, arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // view detaching, so the composition survives detach and reattach but ends with the
            // view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost(null, false, false, null) {
                    // Worked case for the next line: refresh Loading with 0 items gives false, so
                    // there is no spinner on the first load. Refresh Loading with 12 items gives
                    // true.
                    val orders = viewModel.orders.collectAsLazyPagingItems()
                    // The spinner shows while a refresh runs over a list that has orders.
                    val refreshing = orders.loadState.refresh == LoadState.Loading && orders.itemCount > 0
                    Scaffold(scaffoldState = rememberScaffoldState()) { padding ->
                        OrderListContent(refreshing, orders, this@OrderListFragment, padding)
                    }
                }
            }
        }

    /**
     * `findNavController` throws `IllegalStateException` when this fragment is not inside a
     * `NavHost`.
     */
    fun openOrder(order: Order) {
        findNavController().navigate(OrderListToDetailAction(order))
    }
}
