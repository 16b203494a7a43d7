package app.orderhistory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.Order
import sc.stamp.briralix.template.ui.order.OrderScreenUi

// Restart block: re-runs the order details with the stored changed flags on recomposition
internal class OrderDetailLambda(
    private val order: Order,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The force argument is ignored; setting bit 0 of the stored flags is what forces the
     * restarted call to recompose instead of skipping.
     */
    override fun invoke(composer: Composer, force: Int) {
        OrderScreenUi.orderDetails(model = order, modifier = modifier, composer, updateChangedFlags(changed or 1))
    }
}
