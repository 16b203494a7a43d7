/*
 * Builds a navigation request for the action_componentScreen_to_auth action, passing the caller's
 * title and a tracking label that falls back to a fixed default string.
 */
package app.component.screen

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

data class ActionComponentScreenToAuth(
    val title: String,
    val trackingScreen: String = "会員登録／ログイン",
) : NavDirections {
    override val actionId: Int
        get() {
            return R.id.action_componentScreen_to_auth
        }

    /**
     * Each read builds a separate Bundle under the keys title and tracking_screen.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", title)
            result.putString("tracking_screen", trackingScreen)
            return result
        }
}
