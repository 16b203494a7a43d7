/*
 * Navigation directions for the next-home-page action that carry the url plus a fixed
 * tracking_screen of "WEB", the two keys WebFragmentArgs.fromBundle requires.
 */
package app.ui.web

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

data class WebNextPageAction(
    val url: String
) : NavDirections {
    override val actionId: Int get() = R.id.action_next_home_page

    /**
     * A property in the class body is left out of the data class's generated members, which is why
     * equals, hashCode and toString are written out; as it is constant, equality in effect depends
     * only on url.
     */
    private val trackingScreen = "WEB"

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("tracking_screen", this.trackingScreen)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WebNextPageAction) {
            return false
        }
        return url == other.url && trackingScreen == other.trackingScreen
    }

    /**
     * Combines the two hashes as url * 31 + trackingScreen, in line with equals.
     */
    override fun hashCode(): Int = url.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String = "ActionNextPage(url=$url, trackingScreen=$trackingScreen)"
}
