package listeners

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import sc.stamp.briralix.R

/**
 * Shows the title argument of each destination in the activity's title view; a destination with
 * no title clears it, so the page may set its own.
 */
class DestinationChangedListener(
    val activity: Activity,
    val kind: Int
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Without a titleView in the activity's layout nothing is set; a missing title argument
        // sets null text.
        activity.findViewById<android.widget.TextView>(R.id.titleView)?.text = arguments?.getString("title")
    }
}
