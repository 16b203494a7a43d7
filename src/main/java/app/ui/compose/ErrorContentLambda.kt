/*
 * Wraps a function and a value and, on invoke, either calls H_2.c with block as its onClick and
 * value shown as a text label (flag 0), or passes value to block as a three-argument composable
 * call (any other flag). Both paths first check whether the composer may skip the group.
 */
package app.ui.compose

import G.H_2
import a4.e_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import kotlin.jvm.internal.Lambda

/**
 * For flag 0, block must be a () -> Unit and value a String; for other flags, block must take an
 * e_2, a Composer and an Int, and value must be that e_2.
 */
class ErrorContentLambda(
    private val block: Function<*>,
    private val value: Any,
    private val flag: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {

        fun composerVersion(composer: Composer, flags: Int) {

            // Worked check: flags 2 gives 2 and 0b1011 = 2, so the group is skipped while the
            // composer is skipping; flags 3 or 10 give 3 or 10, so the body runs.
            if ((flags and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The content is a ShopifyWebViewLambda in its flag-0 form, which draws the String
                // value as a label; composableLambda keeps it under a fixed key in the
                // composition.
                H_2.c(
                    onClick = block as () -> Unit,
                    content = composableLambda(composer, 1918478344, true, ShopifyWebViewLambda(0, value as String)),
                    comp = composer,
                    changed = 805306368,
                    changed1 = 510
                )
            }
        }

        fun composeVersion(composer: Composer, flags: Int) {

            if ((flags and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {

                // block receives value together with this composer and 0b1000 as its changed
                // flags.
                val integer = 0b1000
                (block as Function3<e_2, Composer, Int, Unit>).invoke(
                    value as e_2,
                    composer,
                    integer
                )
            }
        }

        when(flag){
            0 -> composerVersion(composer=composer, flags=flags)
            else -> composeVersion(composer = composer, flags = flags)
        }
    }
}
