package sc.stamp.briralix.model.composablehtml.html

import com.fleeksoft.ksoup.internal.StringUtil
import com.fleeksoft.ksoup.nodes.Node

/**
 * A node of the parsed HTML tree.
 *
 * [isEmpty] allows deciding if it should be displayed at all.
 */
sealed class ComposableNode {
    abstract fun isEmpty(): Boolean
    abstract fun isInlineElement(): Boolean

    companion object {
        /**
         * Throws on any tag other than p, br, div or span, so one such tag fails the whole list.
         */
        fun toComposableNodes(ksoupNodes: List<Node>): List<ComposableNode> = ksoupNodes.mapNotNull {
            when (it) {
                // Blank text is dropped; other text is wrapped in a plain span
                is com.fleeksoft.ksoup.nodes.TextNode -> if (!StringUtil.isBlank(it.text())) Element.Span(listOf(TextNode(it))) else null
                is com.fleeksoft.ksoup.nodes.Element -> when (it.tagName()) {
                    "p" -> Element.Paragraph(it)
                    "br" -> Element.Br()
                    "div" -> Element.Div(it)
                    "span" -> Element.Span(it)

                    else -> throw IllegalArgumentException("Unknown tag name: ${it.tagName()}")
                }
                else -> throw IllegalArgumentException("Unknown node type: ${it.javaClass}")
            }
        }
    }
}
