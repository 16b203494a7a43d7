/*
 * Same action id, argument and toString label as NextPageAction, so both build the same navigation
 * request for a given url.
 */
package app.ui.web

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

data class NextPageUrlAction(val url: String) : NavDirections {
    override val actionId: Int get() = R.id.action_next_home_page

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
    }

    override fun toString(): String = "ActionNextPage(url=$url)"
}
