/*
 * Models the block and inline HTML elements of the parsed tree, each holding child nodes and a
 * CssStyle whose display decides whether it is inline. When built from a ksoup element, a
 * Paragraph, Span or Div converts its children through toComposableNodes and combines the
 * element's own style with its class BASE_CSS. updateChildrenDisplay builds a new tree through
 * each subclass's copy, so the original element is left unchanged.
 */
package sc.stamp.briralix.model.composablehtml.html

import sc.stamp.briralix.model.composablehtml.css.CssDisplay
import sc.stamp.briralix.model.composablehtml.css.CssStyle

sealed class Element(
    val nodes: List<ComposableNode>,
    val css: CssStyle,
) : ComposableNode() {

    /**
     * Fixed at construction and only checks for no children, so an element holding only blank text
     * still counts as non-empty.
     */
    private val empty = nodes.isEmpty()
    override fun isEmpty() = empty

    /**
     * A null display counts as not inline.
     */
    override fun isInlineElement() = css.display == CssDisplay.INLINE

    override fun toString(): String {
        val elementName = this::class.java.simpleName.lowercase()
        return "<${elementName} style=\"${css}\">"
    }

    /**
     * Returns a copy of this element with [display] applied, if given.
     * Inside a flex element, children that are inline, inline-block or without display become block.
     */
    fun updateChildrenDisplay(display: CssDisplay? = null): ComposableNode {
        // Only a FLEX container rewrites children, and only one level down: a flex Div holding an
        // inline Span returns a new Div whose Span has display BLOCK.
        val newNodes = when (css.display) {
            CssDisplay.NONE, CssDisplay.BLOCK, CssDisplay.INLINE, CssDisplay.INLINE_BLOCK -> nodes
            CssDisplay.FLEX -> nodes.map {
                when (it) {
                    is TextNode -> {
                        it
                    }

                    is Element -> when (it.css.display) {
                        null, CssDisplay.INLINE, CssDisplay.INLINE_BLOCK -> {
                            // The child's own display is not FLEX here, so its children pass
                            // through unchanged and only its css becomes BLOCK.
                            it.updateChildrenDisplay(display = CssDisplay.BLOCK)
                        }

                        CssDisplay.NONE,
                        CssDisplay.BLOCK,
                        CssDisplay.FLEX -> {
                            it
                        }
                    }
                }
            }

            null -> nodes
        }
        // copy keeps the subclass, and a null display leaves css untouched.
        return copy(
            nodes = newNodes,
            css = if (display != null) css.copy(display = display) else css
        )
    }

    abstract fun copy(nodes: List<ComposableNode>, css: CssStyle): Element

    class Br(
    ) : Element(
        nodes = listOf(TextNode("\n")),
        css = CssStyle.EMPTY.copy(display = CssDisplay.INLINE),
    ) {
        override fun copy(nodes: List<ComposableNode>, css: CssStyle): Element {
            // Both arguments are ignored, so a Br always keeps its newline child and inline
            // display.
            return Br()
        }
    }

    class Paragraph(
        nodes: List<ComposableNode>,
        css: CssStyle = BASE_CSS,
    ) : Element(nodes, css) {
        constructor(element: com.fleeksoft.ksoup.nodes.Element) : this(
            nodes = ComposableNode.toComposableNodes(element.childNodes()),
            css = BASE_CSS.merge(CssStyle.from(element))
        )

        companion object {
            val BASE_CSS = CssStyle.EMPTY.copy(display = CssDisplay.BLOCK)
        }

        override fun copy(nodes: List<ComposableNode>, css: CssStyle): Element {
            return Paragraph(nodes, css)
        }
    }

    class Span(
        nodes: List<ComposableNode>,
        css: CssStyle = BASE_CSS,
    ) : Element(nodes, css) {
        constructor(element: com.fleeksoft.ksoup.nodes.Element) : this(
            nodes = ComposableNode.toComposableNodes(element.childNodes()),
            css = BASE_CSS.merge(CssStyle.from(element))
        )

        override fun copy(nodes: List<ComposableNode>, css: CssStyle): Element {
            return Span(nodes, css)
        }

        /**
         * True only when css equals BASE_CSS exactly; aggregateInlineNode then appends to this
         * span's children instead of nesting it.
         */
        val isNoCss get() = this.css == BASE_CSS

        companion object {
            val BASE_CSS = CssStyle.EMPTY.copy(display = CssDisplay.INLINE)
        }
    }

    class Div(
        nodes: List<ComposableNode>,
        css: CssStyle = BASE_CSS,
    ) : Element(nodes, css) {
        constructor(element: com.fleeksoft.ksoup.nodes.Element) : this(
            nodes = ComposableNode.toComposableNodes(element.childNodes()),
            css = BASE_CSS.merge(CssStyle.from(element))
        )

        companion object {
            val BASE_CSS = CssStyle.EMPTY.copy(display = CssDisplay.BLOCK)
        }

        override fun copy(nodes: List<ComposableNode>, css: CssStyle): Element {
            return Div(nodes, css)
        }
    }
}
