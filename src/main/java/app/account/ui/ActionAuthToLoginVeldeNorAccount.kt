/*
 * Describes one navigation step from the auth screen to a login flow, passing title and a fixed
 * tracking label as Bundle arguments.
 */
package app.account.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

data class ActionAuthToLoginVeldeNorAccount(
    val title: String
) : NavDirections {
    val trackingScreen = "ログイン"

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("tracking_screen", trackingScreen)
            return bundle
        }

    /**
     * Returns the id of the stores-EC-account login action.
     */
    override val actionId: Int
        get() = R.id.action_auth_to_login_stores_EC_account

    override fun hashCode(): Int = title.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String =
        "ActionAuthToLoginVeldeNorAccount(title=$title, trackingScreen=$trackingScreen)"
}
