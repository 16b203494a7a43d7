/*
 * Describes one navigation step from the auth screen to EC account creation, carrying title and a
 * fixed tracking label in a Bundle that is rebuilt on every read.
 */
package app.account.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

data class ActionAuthToCreateEcAccount(
    val title: String
) : NavDirections {
    val trackingScreen = "会員登録"

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("tracking_screen", trackingScreen)
            return bundle
        }

    override val actionId: Int
        get() = R.id.action_auth_to_create_EC_account

    /**
     * Mixes in the constant trackingScreen, so instances with equal titles still hash equally.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String =
        "ActionAuthToCreateEcAccount(title=$title, trackingScreen=$trackingScreen)"
}
