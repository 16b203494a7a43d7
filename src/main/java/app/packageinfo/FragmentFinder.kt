package app.packageinfo

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

object FragmentFinder {
    fun findNavHostFragment(fragmentManager: FragmentManager, tag: String): NavHostFragment? =
        fragmentManager.findFragmentByTag(tag) as NavHostFragment?
}
