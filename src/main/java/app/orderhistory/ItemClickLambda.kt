/*
 * Binds one item to onClick, so invoking it calls onClick with that item.
 */
package app.orderhistory

import sc.stamp.briralix.data.Order

internal class ItemClickLambda(
    private val onClick: (Order.Item) -> Unit,
    private val item: Order.Item
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke(item)
    }
}
