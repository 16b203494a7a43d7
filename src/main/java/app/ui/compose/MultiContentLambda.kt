/*
 * Holds two untyped arguments plus changed flags and, on invoke, composes one of three contents
 * chosen by flag: an HtmlView from a String and a Modifier (0), an EcMigrationScreen's Content
 * (1), or g2_2.c with a ComposableLambda and a composable function (any other value). Each branch
 * casts first and second to its own types, so a mismatched flag throws ClassCastException, and
 * each derives its flags from the stored changed in the same way.
 */
package app.ui.compose

import G.g2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.template.ui.ec_migration.EcMigrationScreen

class MultiContentLambda(
    val changed: Int,
    val flag: Int,
    val first: Any,
    val second: Any
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {

        fun htmlContent(composer: Composer, flags: Int) {

            // Sets the low bit of the stored changed, which Compose reads as forcing
            // recomposition, before passing it through updateChangedFlags.
            val retriedFlags = updateChangedFlags(changed or 1)

            HtmlView(first as String, second as Modifier, comp = composer, changed = retriedFlags)
        }

        fun migrationContent(composer: Composer, flags: Int) {

            val retriedFlags = updateChangedFlags(changed or 1)

            (first as EcMigrationScreen).Content(second as Modifier, comp = composer, changed = retriedFlags)
        }

        fun slotContent(composer: Composer, flags: Int) {

            val retriedFlags = updateChangedFlags(changed or 1)

            // Example: flag 5 falls into the else branch just as flag 2 does, so every value other
            // than 0 and 1 lands here.
            g2_2.c(first as ComposableLambda, second as Function2<Composer, Int, Unit>, composer, retriedFlags)
        }

        when(flag){
            0 -> htmlContent(composer = composer, flags = flags)
            1 -> migrationContent(composer = composer, flags = flags)
            else -> slotContent(composer = composer, flags = flags)
        }
    }
}
