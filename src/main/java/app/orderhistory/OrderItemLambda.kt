/*
 * Holds an item row's arguments and Compose flags so the row can be called again later with the
 * same inputs.
 */
package app.orderhistory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.template.ui.order.OrderScreenUi

// Restart block: re-runs the item row with the stored changed flags on recomposition
internal class OrderItemLambda(
    private val item: Order.Item,
    private val onClick: (Order.Item) -> Unit,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The force argument is ignored; setting the lowest bit of the stored flags makes the row
        // run again.
        OrderScreenUi.itemRow(item = item, onClick = onClick, modifier = modifier, composer, updateChangedFlags(changed or 1))
    }
}
