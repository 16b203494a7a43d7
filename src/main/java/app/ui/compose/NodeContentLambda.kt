/*
 * Captures an HTML node with its modifier, style and listener so it can be rendered later as slot
 * content; invoking it calls ComposableHtmlRenderer.renderNode with those same four values.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sc.stamp.briralix.model.composablehtml.css.CssStyle
import sc.stamp.briralix.model.composablehtml.html.ComposableNode

class NodeContentLambda(
    private val node: ComposableNode,
    private val modifier: Modifier,
    private val style: CssStyle,
    private val listener: NodeListener,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ComposableHtmlRenderer.renderNode(node, modifier, style, listener)
    }
}
