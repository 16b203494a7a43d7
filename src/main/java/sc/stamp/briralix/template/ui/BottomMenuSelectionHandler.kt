/*
 * Reacts to a bottom menu pick. It looks up the nav host fragment by the item's graph tag,
 * publishes that fragment's nav controller, and records the destination id in both the view model
 * and the app meta repository.
 */
package sc.stamp.briralix.template.ui

import app.briralix.Briralix
import app.packageinfo.FragmentFinder
import app.support.BottomMenuItem

class BottomMenuSelectionHandler(private val activity: TemplateActivity) : Function1<BottomMenuItem, Unit> {
    override fun invoke(menu: BottomMenuItem) {
        val fragment = FragmentFinder.findNavHostFragment(activity.supportFragmentManager, menu.navGraphTag)
        activity.navControllerLiveData.value = fragment?.navController
        val items = activity.navigationItems

        val firstItem = items.getOrNull(0)
        // The back callback is enabled only when the picked item is not the first one. With an
        // empty item list it is disabled.
        val isBack = firstItem != null && menu != firstItem
        val callback = activity.backPressedCallback
        callback.isEnabled = isBack

        val vm = activity.viewModel
        val id = menu.destinationId
        vm.menuItemId.value = id

        val repo = Briralix.templateAppMetaRepository
        repo.selectedBottomNavigationViewMenuId = id
    }
}
