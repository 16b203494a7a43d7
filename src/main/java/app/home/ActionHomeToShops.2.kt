/*
 * Describes the navigation action from home to the shops destination, carrying a title and a
 * tracking screen name. Two actions are equal when both values match, and the hash code mixes the
 * same two values so it stays consistent with equals.
 */
package app.home

import android.os.Bundle

import androidx.navigation.NavDirections

import sc.stamp.briralix.R

/**
 * Navigation action to the shops destination; its title and tracking screen are carried as bundle
 * arguments.
 */
class ActionHomeToShops(
    val title: String,
    val trackingScreen: String = "店舗"
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_home_to_shops

    /**
     * A new Bundle is built on each read, under the keys "title" and "tracking_screen".
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("tracking_screen", trackingScreen)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToShops) return false
        if (title != other.title) return false
        if (trackingScreen != other.trackingScreen) return false
        return true
    }

    /**
     * Equal actions give equal hashes, e.g. title "A" and screen "B" give "B".hashCode() +
     * "A".hashCode() * 31.
     */
    override fun hashCode() = trackingScreen.hashCode() + title.hashCode() * 31

    override fun toString() = "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
}
