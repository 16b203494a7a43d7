package app.account.ui

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Shows the title argument of each destination as the activity title.
 */
class AuthDestinationListener(private val activity: Activity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // A destination without a "title" argument, or with no arguments, sets the title to null.
        activity.title = arguments?.getString("title")
    }
}
