package navigation

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import app.template.handlers.NavControllerBinder

/** The destinations every graph shares (the web graphs and their global actions). */
object SharedNavGraph {
    /**
     * Adds the shared destinations to graph, inflated with navInflater.
     */
    fun addTo(graph: NavGraph, navInflater: NavInflater) = NavControllerBinder.bind(graph, navInflater)
}
