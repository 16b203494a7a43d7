package app.ui.web

import android.os.Bundle
import app.style.NavArgs2

data class NextPageAction(
    val url: String
) : NavArgs2 {
    /**
     * This action shares its destination with NextPageUrlAction and WebNextPageAction.
     */
    override fun getActionId(): Int = R.id.action_next_home_page


    override fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        return result
    }

    /**
     * The printed name differs from the class name.
     */
    override fun toString(): String = "ActionNextPage(url=$url)"
}
