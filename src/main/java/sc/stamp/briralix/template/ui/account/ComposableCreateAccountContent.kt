/*
 * Holds the arguments of one DeleteAccountScreen.AccountContent call (deletion state, deletion
 * handler and back callback) and replays them whenever it is invoked with a Composer.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableCreateAccountContent(
    private val screen: DeleteAccountScreen,
    private val state: AccountViewModel2.AccountState,
    private val handler: DeleteAccountStringHandler,
    private val onBack: Function0<Unit>,
    private val modifier: Modifier,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming n is ignored; AccountContent gets the captured changed mask with its lowest bit
     * set, passed through updateChangedFlags.
     */
    override operator fun invoke(composer: Composer, n: Int) {
        // Recomposes the screen with the captured arguments.
        screen.AccountContent(
            state = state,
            onDeleteAccount = handler,
            onBack = onBack,
            modifier = modifier,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
