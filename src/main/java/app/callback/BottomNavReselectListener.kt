/*
 * Returns a reselected bottom-navigation tab to its graph's start destination through the
 * activity's current nav controller.
 */
package app.callback

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Tapping the current tab again returns it to its start destination.
 */
class BottomNavReselectListener(private val kind: Int, private val activity: TemplateActivity) : NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        // With no controller yet, the tap is ignored.
        val navController = activity.navControllerLiveData.value ?: return
        navController.popBackStack(navController.graph.startDestinationId, false)
    }
}
