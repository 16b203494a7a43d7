/*
 * Holds a modifier and changed flags and, when invoked with a composer, composes FullWidthProgress
 * again with them.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class RetryViewLambda(val modifier: Modifier, val changed: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {

        // Sets the low bit, which Compose reads as forcing recomposition, before
        // updateChangedFlags adjusts the value.
        val retriedFlags = changed or 1

        val changedFlags = updateChangedFlags(retriedFlags)
        FullWidthProgress(modifier, comp = composer, changed = changedFlags)
    }
}
