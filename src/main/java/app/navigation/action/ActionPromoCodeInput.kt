/*
 * Builds the navigation step to R.id.action_promoCodeInput_to_userPromotionScreen. The caller's
 * title and a fixed tracking label go into a fresh bundle under "title" and "tracking_screen", and
 * instances are equal exactly when their titles match.
 */
package app.navigation.action

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

class ActionPromoCodeInput(val title: String) : NavDirections {
    /**
     * Identical for every instance, so it never makes two instances unequal.
     */
    val trackingScreen: String = "紹介クーポン"
    override val actionId: Int
        get() = R.id.action_promoCodeInput_to_userPromotionScreen

    /**
     * Rebuilt on each access, so every navigation gets its own Bundle.
     */
    override val arguments: Bundle
        get() = Bundle().also { bundle ->
            bundle.putString("title", this.title)
            bundle.putString("tracking_screen", this.trackingScreen)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionPromoCodeInput) return false
        if (title != other.title) return false
        if (trackingScreen != other.trackingScreen) return false
        return true
    }

    override fun hashCode(): Int {
        // A title hashing to 65 gives 2015 plus the label hash, and overflow wraps silently.
        var result = title.hashCode()
        result = 31 * result + trackingScreen.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionPromoCodeInputToUserPromotionScreen(title=${this.title}, trackingScreen=${this.trackingScreen})"
}
