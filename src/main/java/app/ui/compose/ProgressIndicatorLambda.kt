/*
 * Stores a modifier and two flag values and, when invoked with a composer, composes
 * ProgressIndicator again with them, setting the low force bit on changed and passing default
 * through as changed1.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ProgressIndicatorLambda(
    val modifier: Modifier,
    val changed: Int,
    val default: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {

        val retriedFlags = updateChangedFlags(changed or 1)

        val defaultFlags = default
        ProgressIndicator(modifier, comp = composer, changed = retriedFlags, changed1 = defaultFlags)
    }
}
