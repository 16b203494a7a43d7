/*
 * Replays a PointCardScreen.Container call with the captured modifier and content as a (Composer,
 * Int) -> Unit. The stored changed value gets its lowest bit set before updateChangedFlags, while
 * changedMask is passed through as stored.
 */
package app.pointcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ContainerLambda(
    private val screen: PointCardScreen,
    private val modifier: Modifier,
    private val content: @Composable () -> Unit,
    private val changed: Int,
    private val changedMask: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        screen.Container(
            modifier,
            content,
            composer,
            updateChangedFlags(changed or 0x00000001),
            changedMask
        )
    }
}
