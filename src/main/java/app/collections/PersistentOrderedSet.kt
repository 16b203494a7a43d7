/*
 * Keeps an immutable set that iterates in insertion order: each element maps, in a persistent hash
 * map, to a value whose a and b fields link its previous and next elements, and the set also
 * records the first and last elements. add and remove never modify the receiver; they return a new
 * instance over the updated map, or the same instance when nothing changes. Iteration hands
 * firstElement and the map to c_2.
 */
package app.collections

import L.e_2
import O.a_2
import O.c_2
import P.b_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap

internal class PersistentOrderedSet<E>(
    val firstElement: Any?,
    val lastElement: Any?,
    val map: PersistentHashMap<E, a_2>
): AbstractSet<E>(), e_2<E> {

    override fun add(element: E): PersistentOrderedSet<E> {
        if (map.containsKey(element)) {
            return this
        }
        // A first element is both the first and the last element.
        if (isEmpty()) {
            return PersistentOrderedSet(element, element, map.put(element, a_2()))
        }
        val lastElement = this.lastElement as E
        // The non-null assertion holds because a non-empty set always keeps lastElement as a key.
        val oldLast = map[lastElement]!!
        // Link the new element after the current last one
        val newMap = map
            .put(lastElement, a_2(oldLast.a, element))
            .put(element, a_2(lastElement, b_2.a))
        return PersistentOrderedSet(firstElement, element,newMap)
    }

    override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<E> {
        return c_2(firstElement, map)
    }

    override fun remove(element: E): PersistentOrderedSet<E> {
        val links = map[element] ?: return this
        val newMap = map.remove(element)
        // Neighbours are detected by identity against b_2.a, the marker that EMPTY and add use for
        // a missing link.
        val hasPrevious = links.a !== b_2.a
        val hasNext = links.b !== b_2.a


        // Relink the neighbours of the removed element
        var newMap2: PersistentHashMap<E, a_2> = newMap
        if (hasPrevious) {
            val previousElement = links.a as E
            val newPrevious = newMap2[previousElement]!!
            newMap2 = newMap2.put(previousElement, a_2(newPrevious.a, links.b))
        }


        if (hasNext) {
            val nextElement = links.b as E
            val newNext = newMap2[nextElement]!!
            newMap2 = newMap2.put(nextElement, a_2(links.a, newNext.b))
        }

        // For example, removing x from [x, y, z] means x has no previous element, so y becomes the
        // first element and z stays the last.
        return PersistentOrderedSet(
            firstElement = if (hasPrevious) firstElement else links.b,
            lastElement = if (hasNext) lastElement else links.a,
            map = newMap2
        )
    }

    companion object {
        val EMPTY: PersistentOrderedSet<Any?> = Unit.run {
            PersistentOrderedSet(
                firstElement = b_2.a,
                lastElement = b_2.a,
                map = PersistentHashMap.emptyOf()
            )
        }

    }

}
