/*
 * Navigation directions for the next-home-page action, which build a new Bundle holding only the
 * url argument each time arguments is read.
 */
package app.ui.web

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

data class NextPageAction(
    val url: String
) : NavDirections {
    override val actionId: Int get() = R.id.action_next_home_page


    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
    }

    override fun toString(): String = "ActionNextPage(url=$url)"
}
