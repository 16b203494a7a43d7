/*
 * Navigation directions for the home-to-shops action, carrying a required title and a tracking
 * screen label with a fixed default. Both go into the argument bundle under title and
 * tracking_screen, and equality, hashing and toString all use exactly these two values.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

class ActionHomeToShops(val title: String, val trackingScreen: String = "店舗") : NavDirections {
    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("tracking_screen", trackingScreen)
        return bundle
    }
    override val actionId: Int get() {
        return R.id.action_home_to_shops
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToShops) return false
        if (title != other.title) return false
        if (trackingScreen != other.trackingScreen) return false
        return true
    }
    override fun hashCode(): Int {
        // Combines the two hashes with the multiplier 31, so order matters: swapping the title and
        // label values gives a different hash.
        var result = title.hashCode()
        result = 31 * result + trackingScreen.hashCode()
        return result
    }
    override fun toString(): String {
        return "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
    }
}
