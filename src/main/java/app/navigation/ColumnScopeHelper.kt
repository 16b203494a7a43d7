package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of a home fragment (layouts 3 to 5 reach it through here). */
object ColumnScopeHelper {
    /**
     * Throws IllegalStateException when the fragment is not inside a NavHostFragment.
     */
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
