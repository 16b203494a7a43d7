/*
 * Opens the membership exit flow with the localized exit text. When VeldeNor is enabled, it
 * navigates to a web page built from the configured domain; otherwise it opens the in-app account
 * deletion screen.
 */
package sc.stamp.briralix.template.ui.account

import androidx.navigation.fragment.findNavController
import app.briralix.Briralix
import app.briralix.VeldeNorWebAction
import app.account.ui.ActionAccountToDeleteAccount
import app.stamps.VeldeNorUrlParser
import sc.stamp.briralix.R

class ExitMembershipAction(private val fragment: AccountFragment) : Function0<Unit> {
    override operator fun invoke() {
        val comment = fragment.getString(R.string.noun_membership_exit)
        if (Briralix.getDependencies().isVeldeNorEnabled) {
            val domain = Briralix.getDependencies().veldeNorDomain
            // With VeldeNor enabled but no domain configured, nothing happens.
            if (domain != null) {
                val uri = "https://" + domain
                val url = VeldeNorUrlParser(uri).toString() + "/mypage/settings/exit"
                // The instance itself is not used.
                VeldeNorUrlParser(url)
                val navigateTo = VeldeNorWebAction(url, "退会", comment)
                fragment.findNavController().navigate(navigateTo)
            }
        } else {
            fragment.findNavController().navigate(
                ActionAccountToDeleteAccount(comment)
            )
        }
    }
}
