/*
 * Connects the activity's action bar to a NavController, treating only the graph's start
 * destination as top level so every other destination shows an Up button.
 */
package app.template.handlers

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import sc.stamp.briralix.template.ui.TemplateActivity

class NavControllerSetup(private val activity: TemplateActivity) : (NavController?) -> Unit {
    override fun invoke(
        navController: NavController?,
    ) {
        // A null controller leaves the action bar untouched.
        navController ?: return
        val graph: NavGraph = navController.graph

        val topLevelIds: MutableSet<Int> = HashSet()
        topLevelIds.add(graph.findStartDestination().id)

        // The fallback returns false, so Up from the start destination is reported as not handled.
        val appBarConfig: AppBarConfiguration = AppBarConfiguration(topLevelIds, fallbackOnNavigateUpListener = { false })
        NavigationUI.setupActionBarWithNavController(activity, navController, appBarConfig)

        // Re-register the activity so it is notified after the toolbar listener
        navController.removeOnDestinationChangedListener(activity)
        navController.addOnDestinationChangedListener(activity);
    }
}
