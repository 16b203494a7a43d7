/*
 * Keeps the arguments of a StampCardRow call so it can be run again with a Composer.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class OthersItemInvoker(
    private val screen: LoyaltyCardComposables,
    private val selected: LoyaltyCardComposables.CardUiState.CardSummary.StampCard,
    private val modifier: Modifier,
    private val onClick: (String) -> Unit,
    private val changedFlags: Int
) {
    operator fun invoke(composer: Composer, changed: Int) {
        // Flags come from the stored changedFlags with bit 0x1 set, e.g. 0x6 becomes 0x7, before
        // going through updateChangedFlags.
        val changed1 = updateChangedFlags(changedFlags or 0x1)
        screen.StampCardRow(
            selected,
            modifier,
            onClick,
            composer,
            changed1
        )
    }
}
