package sc.stamp.briralix.model.composablehtml.html

import Y2.o_2

class TextNode(val text: String) : ComposableNode() {
    constructor(node: o_2) : this(text = node.H())

    /**
     * Blank text counts as empty, whitespace included.
     */
    private val empty = text.isBlank()
    override fun isEmpty() = empty

    /**
     * Text is always inline, so it always takes part in the merge of neighbouring inline nodes.
     */
    private val inlineElement = true
    override fun isInlineElement() = inlineElement

    override fun toString() = text
}
