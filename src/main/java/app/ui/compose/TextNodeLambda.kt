/*
 * Captures a TextNode, its CssStyle, a modifier and changed flags, and when invoked with a
 * composer composes renderTextNode again with that same node and style.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.model.composablehtml.css.CssStyle
import sc.stamp.briralix.model.composablehtml.html.TextNode

class TextNodeLambda(
    val node: TextNode,
    val style: CssStyle,
    val modifier: Modifier,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {

        // The low bit is set so that Compose treats the call as a forced recomposition; the
        // forwarded flags come from the stored changed, not from invoke's flags.
        val retriedFlags = updateChangedFlags(changed or 1)

        renderTextNode(node, style, modifier, composer, retriedFlags)
    }
}
