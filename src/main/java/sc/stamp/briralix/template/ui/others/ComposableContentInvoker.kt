/*
 * Keeps the arguments of one ShowPromotionForm call so Compose can call it again later with the
 * same values.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs the promotion form with the same arguments on recomposition
class ComposableContentInvoker(
    private val screen: PromotionScreen,
    private val state: PromotionState,
    private val onTextChange: (String) -> Unit,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val modifier: Modifier,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The flags come from construction time with bit 0 set and pass through
        // updateChangedFlags; the changedFlags argument given to invoke is not used.
        val updatedFlags = updateChangedFlags(flags or 0b1)
        screen.ShowPromotionForm(
            state,
            onTextChange,
            onAction1,
            onAction2,
            onAction3,
            modifier,
            composer,
            updatedFlags,
        )
    }
}
