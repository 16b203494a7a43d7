package browser

import android.view.View
import androidx.activity.ComponentActivity

/**
 * The toolbar's up button acts as the back key, so web history and the back stack are stepped
 * through before the activity closes.
 */
class ToolbarNavigationListener(val activity: ComponentActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Calling finish() directly here would skip every registered back callback.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
