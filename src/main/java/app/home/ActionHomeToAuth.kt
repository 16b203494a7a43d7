/*
 * Navigation directions for the home-to-auth action. They carry one tracking screen label, which
 * defaults to a fixed string, and write it into the argument bundle under tracking_screen.
 * Equality and hashing use only that label, so two instances with the same label are equal.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

class ActionHomeToAuth(val trackingScreen: String = "会員登録／ログイン") : NavDirections {
    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("tracking_screen", trackingScreen)
        return bundle
    }
    override val actionId: Int get() {
        return R.id.action_home_to_auth
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToAuth) return false
        if (trackingScreen != other.trackingScreen) return false
        return true
    }
    override fun hashCode(): Int {
        return trackingScreen.hashCode()
    }
    override fun toString(): String {
        return "ActionHomeToAuth(trackingScreen=$trackingScreen)"
    }
}
