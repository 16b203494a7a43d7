/*
 * Merges each run of adjacent inline nodes into Span elements, working on a copy of the list so
 * the receiver is untouched; block elements end a run and stay in place.
 */
@file:JvmName("ComposableNodeKt")

package sc.stamp.briralix.model.composablehtml.html

import sc.stamp.briralix.model.composablehtml.html.Element.Br
import sc.stamp.briralix.model.composablehtml.html.Element.Span

fun List<ComposableNode>.aggregateInlineNode(): List<ComposableNode> {
    val newNodes = toMutableList()
    var i = 1
    while (i < newNodes.size) {
        val prevNode = newNodes[i-1]
        val currNode = newNodes[i]
        if (prevNode.isInlineElement() && currNode.isInlineElement()) {
            val newNode = when (prevNode) {
                is TextNode -> Span(listOf(prevNode, currNode))
                is Br -> Span(listOf(prevNode, currNode))
                is Span -> if (prevNode.isNoCss) {
                    Span(prevNode.nodes + currNode)
                } else {
                    Span(listOf(prevNode, currNode))
                }

                else -> Span(listOf(prevNode, currNode))
            }
            // i is not advanced after a merge, so the new span is compared with the next node:
            // three texts a, b, c become Span(a, b) and then Span(a, b, c).
            newNodes[i-1] = newNode
            newNodes.removeAt(i)
        } else {
            i++
        }
    }
    return newNodes
}
