/*
 * Holds plain text that always reports itself inline and counts as empty when the text is blank.
 */
package sc.stamp.briralix.model.composablehtml.html


class TextNode(val text: String) : ComposableNode() {
    constructor(node: com.fleeksoft.ksoup.nodes.TextNode) : this(text = node.text())

    private val empty = text.isBlank()
    override fun isEmpty() = empty

    private val inlineElement = true
    override fun isInlineElement() = inlineElement

    override fun toString() = text
}
