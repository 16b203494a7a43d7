package app.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import sc.stamp.briralix.template.R

/** The controller of the activity's nav host (the fragment at nav_host_fragment). */
fun FragmentActivity.findNavHostController(): NavController =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
