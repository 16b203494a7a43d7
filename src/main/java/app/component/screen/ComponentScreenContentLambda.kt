/*
 * Packages a call to ComponentScreen.Root with its captured arguments as a function of a Composer
 * and an Int, so the same call can be run again later with only a composer.
 */
package app.component.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.screen.content.Destination
import screen.ScreenViewModel

class ComponentScreenContentLambda(
    val content: ComponentScreen,
    val screenId: String,
    val revisionId: String,
    val onNavigate: (Destination) -> Unit,
    val modifier: Modifier,
    val viewModel: ScreenViewModel,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed1: Int,
    ) {
        // The changed1 argument is ignored; the captured changed value gets its lowest bit set (6
        // becomes 7) before updateChangedFlags adjusts it.
        content.Root(
            screenId,
            revisionId,
            onNavigate,
            modifier,
            viewModel,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
