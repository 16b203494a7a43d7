/*
 * Wraps one inline HTML element render in a composable lambda so it can be passed as slot content;
 * each invocation forwards the element, style and modifier unchanged to
 * ComposableHtmlRenderer.renderInlineElement.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sc.stamp.briralix.model.composablehtml.css.CssStyle
import sc.stamp.briralix.model.composablehtml.html.Element

class ElementContentLambda(
    private val element: Element,
    private val style: CssStyle,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ComposableHtmlRenderer.renderInlineElement(element, style, modifier)
    }
}
