/*
 * Home-to-shops directions that pass the constructor's title and a constant tracking label as
 * Bundle arguments, under the keys "title" and "tracking_screen", with a new Bundle made on every
 * read.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

class Home5ActionHomeToShops(public val title: String) : NavDirections {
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
     * title is compared first. The trackingScreen check that follows always holds, because every
     * instance gets the same constant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Home5ActionHomeToShops) return false
        if (title != other.title) return false
        return trackingScreen == other.trackingScreen
    }

    override fun hashCode(): Int = title.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String = "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
}
