/*
 * Merges a second navigation graph, inflated from a resource id, into a host graph: it can move
 * all of the inflated graph's destinations across and copy single actions by id. Calls chain
 * because both methods return the binder itself. Registrar does this for six graphs, moving
 * destinations from the first four and copying one action from each.
 */
package app.template.handlers

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

class NavControllerBinder(
    val graph: NavGraph,
    val navInflater: NavInflater,
    graphResId: Int,
) {
    /**
     * Inflated once on first use and shared by both methods, so a chain inflates the resource a
     * single time.
     */
    private val lazyGraph = lazy { navInflater.inflate(graphResId) }

    companion object {
        /** Adds the web graphs' destinations and actions to [graph], as Registrar does. */
        fun bind(graph: NavGraph, navInflater: NavInflater) = Registrar.registerAll(graph, navInflater)
    }

    object Registrar {
        fun registerAll(graph: NavGraph, navInflater: NavInflater) {
            NavControllerBinder(graph, navInflater, 2131689508)
                .grabAllNodes()
                .putDestination(2131230805)
            NavControllerBinder(graph, navInflater, 2131689499)
                .grabAllNodes()
                .putDestination(2131230801)
            NavControllerBinder(graph, navInflater, 2131689504)
                .grabAllNodes()
                .putDestination(2131230803)
            NavControllerBinder(graph, navInflater, 2131689506)
                .grabAllNodes()
                .putDestination(2131230804)
            NavControllerBinder(graph, navInflater, 2131689503)
                .putDestination(2131230802)
            NavControllerBinder(graph, navInflater, 2131689477)
                .putDestination(2131230800)
        }
    }

    // Copies the action with this id from the inflated graph onto [graph]
    fun putDestination(destId: Int) = apply {
        // An id with no action on the inflated graph is skipped without error.
        val node = lazyGraph.value.getAction(destId) ?: return@apply
        graph.putAction(destId, node)
    }

    // Moves every destination of the inflated graph into [graph]
    fun grabAllNodes() = apply {
        val other = lazyGraph.value
        val iterator = other.iterator()
        while (iterator.hasNext()) {
            val destination = iterator.next()
            // Removing through the iterator detaches the destination from the inflated graph
            // before the host graph takes it.
            iterator.remove()
            graph.addDestination(destination)
        }
    }
}
