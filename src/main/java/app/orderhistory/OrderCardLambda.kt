package app.orderhistory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart block: re-runs the empty message with the stored changed flags on recomposition
internal class OrderCardLambda(
    private val card: OrderListContent,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Forwards the captured flags with bit 0 set so the empty message recomposes when this block
     * restarts.
     */
    override fun invoke(composer: Composer, force: Int) {
        card.EmptyMessage(modifier = modifier, composer, updateChangedFlags(changed or 1))
    }
}
