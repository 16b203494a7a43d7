/*
 * Adapts PointCardScreen.Route to a two-argument function taking a Composer and an Int, so the
 * call can be stored and run again with the arguments captured at construction.
 */
package app.pointcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.template.ui.barcode.OpenHistoryAction
import sc.stamp.briralix.template.ui.barcode.OpenPointDescriptionAction
import sc.stamp.briralix.template.ui.barcode.OpenRankDescriptionAction

class BarcodeCardScreenWrapper(
    private val stateFlow: PointCardScreen,
    private val viewModel: BarcodeCardViewModel,
    private val onBack: OpenHistoryAction,
    private val onCopy: OpenRankDescriptionAction,
    private val onOpen: OpenPointDescriptionAction,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming recomposeFlags are not used; the captured changed value, with its lowest bit
     * set, goes through updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, recomposeFlags: Int) {
        stateFlow.Route(
            viewModel,
            onBack,
            onCopy,
            onOpen,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
