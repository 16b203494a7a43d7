package app.callback

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * A bottom navigation tap makes the item with that id the current one; BottomMenuObserver then
 * switches the page.
 */
class BottomNavSelectListener(private val activity: TemplateActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // An id with no matching navigation item returns false, so the bar keeps its current
        // selection.
        val selected = activity.navigationItems.find { it.destinationId == item.itemId } ?: return false
        activity.currentNavItemLiveData.value = selected
        return true
    }
}
