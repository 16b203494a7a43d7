package sc.stamp.briralix.template.ui.account

import androidx.navigation.fragment.findNavController
import app.briralix.Briralix
import app.briralix.VeldeNorWebAction
import app.stamps.VeldeNorUrlParser

class ForgotPasswordLauncher(
    private val fragment: LoginVeldeNorFragment
) : () -> Unit {
    override fun invoke(
    ) {
        // Does nothing when no store domain is configured.
        Briralix.templateAppMetaRepository.veldeNorDomain?.let { domain ->
            val url = VeldeNorUrlParser("https://$domain").toString() + "/forgot_password"
            // Built once more from the full URL; the instance itself is not used
            VeldeNorUrlParser(url)
            // Opens the forgot-password page in the web view under a fixed tracking screen name, with no
            // title.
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
