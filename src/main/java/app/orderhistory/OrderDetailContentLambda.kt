package app.orderhistory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import sc.stamp.briralix.data.Order
import sc.stamp.briralix.template.ui.order.OrderItemClickHandler
import sc.stamp.briralix.template.ui.order.OrderScreenUi

/**
 * Stores the arguments of one orderCard call so Compose can invoke it again with the same order,
 * handler and modifier; the force argument is ignored.
 */
class OrderDetailContentLambda(
  private val screen: OrderScreenUi,
  private val order: Order,
  private val clickHandler: OrderItemClickHandler,
  private val modifier: Modifier,
  private val changed: Int
) : Function2<Composer, Int, Unit> {

  // Recomposes the order card with the flags of the original call.
  override fun invoke(composer: Composer, force: Int) {
    // The lowest bit is set on the stored flags before updateChangedFlags adjusts them.
    screen.orderCard(order, clickHandler, modifier, composer, updateChangedFlags(changed or 1))
  }
}
