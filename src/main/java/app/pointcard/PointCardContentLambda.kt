/*
 * Stores the card data, error and callbacks for PointCardScreen.Content and re-issues that call
 * each time it is invoked with a Composer. The arguments keep their constructor order, with the
 * composer placed just before the flags. The changedFlags parameter is not read; the stored
 * changed value, with bit 0 set by or 0x1, goes through updateChangedFlags.
 */
package app.pointcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.base.Data

class PointCardContentLambda(
    private val screen: PointCardScreen,
    private val data: Data<PointCard>,
    private val error: ErrorData,
    private val onMessage: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onItemClick: (Data<PointCard>) -> Unit,
    private val onCardClick: (Data<PointCard>) -> Unit,
    private val onRetry: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        screen.Content(
            data,
            error,
            onMessage,
            onDismiss,
            onItemClick,
            onCardClick,
            onRetry,
            modifier,
            composer,
            updateChangedFlags(changed or 0x00000001)
        )
    }
}
