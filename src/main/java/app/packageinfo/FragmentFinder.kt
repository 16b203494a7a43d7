/*
 * Finds the activity's NavHostFragment, either by tag or by the nav_host_fragment id, to reach its
 * NavController.
 */
package app.packageinfo

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object FragmentFinder {
    /**
     * The nullable cast makes a missing tag give null, while a fragment of another type throws
     * ClassCastException.
     */
    fun findNavHostFragment(fragmentManager: FragmentManager, tag: String): NavHostFragment? =
        fragmentManager.findFragmentByTag(tag) as NavHostFragment?

    fun findNavController(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(sc.stamp.briralix.R.id.nav_host_fragment) as NavHostFragment).navController
}
