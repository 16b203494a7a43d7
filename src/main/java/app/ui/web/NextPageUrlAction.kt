package app.ui.web

import android.os.Bundle
import app.style.NavArgs2

data class NextPageUrlAction(val url: String) : NavArgs2 {
    /**
     * This action is identical to NextPageAction apart from its type.
     */
    override fun getActionId() = R.id.action_next_home_page

    override fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        return result
    }

    /**
     * The text is the same as NextPageAction's, so logs cannot tell the two apart.
     */
    override fun toString(): String = "ActionNextPage(url=$url)"
}
