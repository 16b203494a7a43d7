/*
 * Wraps an element iterator and remembers the element last returned by next, so remove also calls
 * remove on that node.
 */
package io

import tree.ElementNode

internal class SourceIterator(
    private val delegate: MutableIterator<ElementNode>,
) : MutableIterator<ElementNode> {
    var current: ElementNode? = null

    override fun hasNext(): Boolean = delegate.hasNext()

    override fun next(): ElementNode {
        val e = delegate.next()
        current = e
        return e
    }

    override fun remove() {
        delegate.remove()
        current?.remove()
    }
}
