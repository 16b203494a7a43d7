/*
 * Builds a navigation request for the action_componentScreen_to_order action, carrying a title and
 * a tracking label that defaults to a fixed string.
 */
package app.component.screen

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

data class ActionComponentScreenToOrder(
    val title: String,
    val trackingScreen: String = "購入履歴",
) : NavDirections {
    override val actionId: Int
        get() {
            return R.id.action_componentScreen_to_order
        }

    /**
     * Each read builds a separate Bundle, so editing one returned Bundle does not change the next.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", title)
            result.putString("tracking_screen", trackingScreen)
            return result
        }
}
