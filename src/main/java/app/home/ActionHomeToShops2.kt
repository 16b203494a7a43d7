/*
 * Navigation directions for R.id.action_home_to_shops. Each read of arguments builds a new Bundle
 * that holds the caller's title under "title" and a fixed tracking label under "tracking_screen".
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

class Home4ActionHomeToShops(public val title: String) : NavDirections {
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

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Home4ActionHomeToShops) return false
        if (title != other.title) return false
        return trackingScreen == other.trackingScreen
    }

    /**
     * Mixes the two hashes with the usual multiplier of 31. trackingScreen is constant, so two
     * instances differ, in both equals and hash, only by title.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String = "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
}
