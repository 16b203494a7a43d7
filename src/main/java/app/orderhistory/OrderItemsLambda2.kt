/*
 * Draws one row of a lazy order list. It looks up the order at the given index in the paging items
 * and shows its details in a padded, clickable area that reports the order to onOrderClick. A
 * light grey divider follows it.
 */
package app.orderhistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.paging.compose.LazyPagingItems
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor
import sc.stamp.briralix.data.Order

internal class OrderItemsLambda2(
    private val pagingItems: LazyPagingItems<Order>,
    private val onOrderClick: (Order) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * The changed flags in p4 are dropped; only the scope, index and composer are passed on.
     */
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        invoke(p1, p2, p3)
    }

    fun invoke(
        data: LazyItemScope,
        index: Int,
        composer: Composer?
    ) {
        // Paging returns null for an index whose order is not loaded yet, and then nothing is
        // drawn, not even the divider.
        pagingItems[index]?.let { order ->
            val modifier = Modifier.clickable(
                onClick = { onOrderClick(order) }
            ).padding(20.dp)
            OrderListContent.OrderDetails(
                order,
                modifier = modifier
            )
            val context: Context = LocalContext.current
            val inspectionMode: Boolean = LocalInspectionMode.current
            // The theme colours are still read from the context, but only the divider colour is used
            if (!inspectionMode) {
                Color(getPrimaryColor(context))
                Color(getSecondaryColor(context))
                Color(getToolbarColor(context))
            }
            // A thickness of 0.dp equals Dp.Hairline, which Divider draws one physical pixel
            // thick.
            Divider(color = Color(0xFFE7E7E7), thickness = 0.dp)
        }
    }
}
