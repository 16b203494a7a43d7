/*
 * Reacts to a selected bottom menu item either by handing it to a caller-supplied filter or by
 * switching the visible navigation host fragment. EMAIL items always go to urlFilter and stop
 * there; WEB items stop only when uriFilter returns true for a link that is neither a Shopify nor
 * a VeldeNor URL. Otherwise one fade-animated transaction attaches, shows and makes primary the
 * item's host, hides other visible hosts, and then onMenuSelected runs.
 */
package app.template.handlers

import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.packageinfo.FragmentFinder
import app.support.BottomMenuItem
import app.support.isShopifyUrl
import app.support.isVeldeNorUrl
import sc.stamp.briralix.data.type.AppItemType

/**
 * Handles bottom menu selection and page transitions.
 */
class BottomMenuObserver(
    private val fragmentManager: FragmentManager,
    private val bottomMenuItems: List<BottomMenuItem>
) : Observer<BottomMenuItem?> {

    /**
     * Receives the item title for EMAIL items; its return value is ignored.
     */
    var urlFilter: ((String) -> Any)? = null
    var uriFilter: ((Uri, String) -> Boolean)? = null
    var onMenuSelected: ((BottomMenuItem) -> Unit)? = null

    override fun onChanged(bottomMenu: BottomMenuItem?) {
        // A null emission is ignored, so nothing is committed and no callback runs.
        bottomMenu ?: return
        val url = bottomMenu.title

        val consumed = when (bottomMenu.type) {
            AppItemType.EMAIL -> {
                urlFilter?.invoke(url)
                true
            }
            AppItemType.WEB -> {
                val uri = bottomMenu.link?.let { Uri.parse(it) }
                when {
                    // A WEB item without a link falls through to normal tab switching.
                    uri == null -> false
                    // Shopify and VeldeNor links never reach uriFilter, so they switch tabs
                    // instead.
                    uri.isShopifyUrl() -> false
                    uri.isVeldeNorUrl() -> false
                    uriFilter?.invoke(uri, url) == true -> true
                    else -> false
                }
            }
            else -> false
        }

        if (consumed) return

        // With no host matching the item's tag, nothing is committed and onMenuSelected is not
        // called.
        val navHost = FragmentFinder.findNavHostFragment(fragmentManager, bottomMenu.navGraphTag) ?: return

        fragmentManager.beginTransaction().apply {
            setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            attach(navHost)
            show(navHost)
            setPrimaryNavigationFragment(navHost)
            bottomMenuItems.forEach { menuItem ->
                val targetNavHost = FragmentFinder.findNavHostFragment(fragmentManager, menuItem.navGraphTag)
                // Only other visible hosts are hidden; the selected one is attached and shown, so
                // switching back reuses it.
                if (targetNavHost != navHost && targetNavHost?.isVisible == true) {
                    hide(targetNavHost)
                }
            }
            setReorderingAllowed(true)
            commit()
        }

        // Skipped for consumed items; runs after the commit has been requested.
        onMenuSelected?.invoke(bottomMenu)
    }
}
