/*
 * Navigation directions for R.id.action_home_to_auth; every read of arguments builds a new Bundle
 * that holds the fixed tracking label under "tracking_screen".
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

class Home4ActionHomeToAuth() : NavDirections {
    private val trackingScreen = "会員登録／ログイン"
    override val actionId: Int
        get() = R.id.action_home_to_auth

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("tracking_screen", this.trackingScreen)
            return result
        }

    /**
     * The label is the same constant in every instance, so any two instances compare equal and
     * share one hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Home4ActionHomeToAuth) return false
        return trackingScreen == other.trackingScreen
    }

    override fun hashCode(): Int = trackingScreen.hashCode()

    override fun toString(): String = "ActionHomeToAuth(trackingScreen=$trackingScreen)"
}
