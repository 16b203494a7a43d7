package sc.stamp.briralix.model.composablehtml.html

import X2.a_2
import Y2.i_2
import Y2.m_2
import Y2.o_2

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
        fun toComposableNodes(ksoupNodes: List<m_2>): List<ComposableNode> = ksoupNodes.mapNotNull {
            when (it) {
                // Blank text is dropped; other text is wrapped in a plain span
                is o_2 -> if (!a_2.c(it.E())) Element.Span(listOf(TextNode(it))) else null
                is i_2 -> when (it.d.a) {
                    "p" -> Element.Paragraph(it)
                    "br" -> Element.Br()
                    "div" -> Element.Div(it)
                    "span" -> Element.Span(it)

                    else -> throw IllegalArgumentException("Unknown tag name: ${it.d.a}")
                }
                else -> throw IllegalArgumentException("Unknown node type: ${it.javaClass}")
            }
        }
    }
}
