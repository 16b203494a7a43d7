package sc.stamp.briralix.template.ui.account

import androidx.navigation.fragment.findNavController
import app.briralix.Briralix
import app.briralix.VeldeNorWebAction
import app.stamps.VeldeNorUrlParser

private class ForgotPasswordLauncher(
    private val fragment: LoginVeldeNorFragment
) : () -> Unit {
    override fun invoke(
    ) {
        // Does nothing when no store domain is configured.
        Briralix.getTemplateAppMetaRepository().veldeNorDomain?.let { domain ->
            val url = VeldeNorUrlParser("https://$domain").toString() + "/forgot_password"
            // Built once more from the full URL; the instance itself is not used
            VeldeNorUrlParser(url)
            // Opens the forgot-password page in the web view with a fixed screen title.
            VeldeNorWebAction(
                url,
                "パスワード再設定",
                null
            ).let {
                fragment.findNavController().navigate(it)
            }
        }
    }
}
