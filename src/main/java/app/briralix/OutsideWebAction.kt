/*
 * Describes navigation to the outside web destination, with url, analytics screen name and toolbar
 * title as Bundle arguments. The companion invoke accepts the analytics name and the shown title
 * under the parameter names that screens use. Equality and hashing use all three fields.
 */
package app.briralix

import android.os.Bundle
import androidx.navigation.NavDirections

public class OutsideWebAction(
    public val url: String,
    public val trackingScreen: String?,
    public val title: String?,
) : NavDirections {
    /**
     * The keys url, tracking_screen and title must match the argument names the destination reads.
     * Null values are stored as null.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("tracking_screen", this.trackingScreen)
        result.putString("title", this.title)
        return result
    }

    override val actionId: Int get() = app.briralix.R.id.action_global_outside_web

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != OutsideWebAction::class) return false

        other as OutsideWebAction

        if (url != other.url) return false
        if (trackingScreen != other.trackingScreen) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // A null trackingScreen or title hashes to 0 through the null-safe extension.
        result = 31 * result + trackingScreen.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionGlobalOutsideWeb(url=${this.url}, trackingScreen=${this.trackingScreen}, title=${this.title})"

    /**
     * The names shift here. With OutsideWebAction(url = u, title = "A", toolbarTitle = "B"), only
     * invoke matches, so the action stores trackingScreen "A" and title "B".
     */
    companion object {
        /** The link with [title] for analytics and [toolbarTitle] shown, as screens name them. */
        operator fun invoke(url: String, title: String?, toolbarTitle: String?) =
            OutsideWebAction(url, trackingScreen = title, title = toolbarTitle)
    }
}
