/*
 * Builds the navigation step to R.id.action_others_to_account. Its arguments bundle carries the
 * caller's title and a fixed tracking label, and the destination reads them under the keys "title"
 * and "tracking_screen".
 */
package app.navigation.action

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

class ActionOthersToAccount(val title: String) : NavDirections {
    /**
     * Fixed for every instance, so equals and hashCode effectively vary only with title.
     */
    val trackingScreen: String = "アカウント情報"
    override val actionId: Int
        get() = R.id.action_others_to_account

    /**
     * A new Bundle is built on each read, so changes the caller makes to one returned bundle never
     * reach the next.
     */
    override val arguments: Bundle
        get() = Bundle().also { bundle ->
            bundle.putString("title", this.title)
            bundle.putString("tracking_screen", this.trackingScreen)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionOthersToAccount) return false
        if (title != other.title) return false
        if (trackingScreen != other.trackingScreen) return false
        return true
    }

    override fun hashCode(): Int {
        // A title hashing to 65 gives 31 * 65 = 2015 plus the label's hash, and Int overflow wraps
        // silently.
        var result = title.hashCode()
        result = 31 * result + trackingScreen.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionOthersToAccount(title=${this.title}, trackingScreen=${this.trackingScreen})"
}
