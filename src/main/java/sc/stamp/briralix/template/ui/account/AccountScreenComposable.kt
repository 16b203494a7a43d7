/*
 * Holds the arguments of one AccountFormScreen2.showState call and replays them whenever it is
 * invoked with a Composer, so the same state and callbacks can be drawn again.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class AccountScreenComposable(
    private val screen: AccountFormScreen2,
    private val state: AccountFormScreen2.ScreenState,
    private val onResetPassword: ResetPasswordStringHandler,
    private val onClick: ResetPasswordClick,
    private val onResend: ResendResetEmail,
    private val modifier: Modifier,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming n is ignored; showState gets the captured changed mask with its lowest bit set,
     * passed through updateChangedFlags.
     */
    override operator fun invoke(composer: Composer, n: Int) {
        // Recomposes the screen with the captured arguments.
        screen.showState(
            state,
            onResetPassword,
            onClick,
            onResend,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
