/*
 * Carries a caller-supplied title to the shops destination. A fresh Bundle is built per read,
 * holding "title" and the constant "tracking_screen" value, and the action id comes from R.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

class Home7ActionHomeToShops(public val title: String) : NavDirections {
    private val trackingScreen = "店舗"
    override val actionId: Int
        get() = R.id.action_home_to_shops

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("tracking_screen", this.trackingScreen)
            return result
        }

    /**
     * Instances are equal exactly when their titles are equal, since trackingScreen is identical
     * in all of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Home7ActionHomeToShops) return false
        if (title != other.title) return false
        return trackingScreen == other.trackingScreen
    }

    override fun hashCode(): Int = title.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String = "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
}
