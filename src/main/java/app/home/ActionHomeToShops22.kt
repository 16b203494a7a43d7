/*
 * Describes a navigation to the shops destination that passes a required title and a tracking
 * screen name, which defaults to a fixed label.
 */
package app.home

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

public data class ActionHomeToShops22(
    public val title: String,
    val trackingScreen: String = "店舗",
) : NavDirections {
    override val actionId: Int = R.id.action_home_to_shops
    /**
     * Both values go into a new bundle on each read, under the keys title and tracking_screen.
     */
    override val arguments: Bundle
        get() = bundleOf(
            "title" to this.title,
            "tracking_screen" to this.trackingScreen,
        )

    override fun toString(): String = "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
}
