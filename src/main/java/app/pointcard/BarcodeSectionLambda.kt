/*
 * Captures every argument of a PointCardScreen.ContentForState call so that call can be replayed
 * later as a (Composer, Int) -> Unit. When invoked, it does not read the incoming flags. It passes
 * the stored changed value, with its lowest bit set, through updateChangedFlags instead.
 */
package app.pointcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data

class BarcodeSectionLambda(
    private val screen: PointCardScreen,
    private val uiState: UiState,
    private val onMessage: (String) -> Unit,
    private val onBack: () -> Unit,
    private val onItemClick: (Data<PointCard>) -> Unit,
    private val onCardClick: (Data<PointCard>) -> Unit,
    private val onScan: () -> Unit,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        screen.ContentForState(
            uiState,
            onMessage,
            onBack,
            onItemClick,
            onCardClick,
            onScan,
            onDismiss,
            modifier,
            composer,
            updateChangedFlags(changed or 0x00000001)
        )
    }
}
