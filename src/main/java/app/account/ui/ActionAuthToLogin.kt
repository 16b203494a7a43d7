/*
 * Describes one navigation step from the auth screen to login, passing title and a fixed tracking
 * label as Bundle arguments.
 */
package app.account.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

data class ActionAuthToLogin(
    val title: String
) : NavDirections {
    /**
     * The value is fixed per class, so two instances differ only by title in equality and hashing.
     */
    val trackingScreen = "ログイン"

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("tracking_screen", trackingScreen)
            return bundle
        }

    override val actionId: Int
        get() = R.id.action_auth_to_login

    override fun hashCode(): Int = title.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String =
        "ActionAuthToLogin(title=$title, trackingScreen=$trackingScreen)"
}
