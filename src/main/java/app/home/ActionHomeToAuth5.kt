/*
 * Describes the home-to-auth navigation action: actionId comes from R, and arguments builds a
 * fresh Bundle per call, holding the constant tracking label.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

class Home7ActionHomeToAuth() : NavDirections {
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
     * trackingScreen is fixed, so every two instances are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Home7ActionHomeToAuth) return false
        return trackingScreen == other.trackingScreen
    }

    override fun hashCode(): Int = trackingScreen.hashCode()

    override fun toString(): String = "ActionHomeToAuth(trackingScreen=$trackingScreen)"
}
