/*
 * A single order arrives as a navigation argument and is never loaded, so the screen is always in
 * OrderUiState.Success. The fragment passes itself to OrderScreenUi.content as the handler for
 * item taps.
 */
package sc.stamp.briralix.template.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.orderhistory.OrderDetailArgs
import app.support.openCustomTab
import sc.stamp.briralix.data.Order
import theme.ScaffoldHost

/**
 * One order: its shop, date, total and points, and its items; an item's link opens its product
 * page.
 */
class OrderDetailFragment : Fragment(), OrderItemClickHandler {
    private val args by navArgs<OrderDetailArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // This ties the composition's disposal to the fragment's view lifecycle, so it is torn
            // down with the view even when the fragment itself stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost(null, false, false, null) { padding ->
                    OrderScreenUi.content(OrderScreenUi.OrderUiState.Success(args.order), this@OrderDetailFragment, Modifier.fillMaxSize().padding(padding))
                }
            }
        }

    override fun onItemClick(item: Order.Item) {
        // An item without a url ignores the tap. Otherwise the link opens in a custom tab, tagged
        // with the tracking screen from the navigation arguments.
        item.url?.let { requireContext().openCustomTab(it, args.trackingScreen) }
    }
}
