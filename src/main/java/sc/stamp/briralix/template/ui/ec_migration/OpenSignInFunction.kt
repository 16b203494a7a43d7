/*
 * Opens the shop's sign-in page in a web view. It builds an https URL from the configured custom
 * domain and the parser's login path. It then navigates there in login mode with a localized
 * title. If no custom domain is configured, nothing happens.
 */
package sc.stamp.briralix.template.ui.ec_migration

import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.briralix.Briralix
import app.briralix.ShopifyWebAction
import sc.stamp.briralix.R
import sc.stamp.briralix.model.shopify.WebViewMode
import app.stamps.ShopifyUrlParser

internal class OpenSignInFunction(
  private val fragment: ECMigrationFragment
) : () -> Unit {
  override operator fun invoke() {
    Briralix.templateAppMetaRepository.shopifyCustomDomain
      ?.let { domain ->
        val url = Uri.Builder().apply {
          scheme("https")
          // The domain is used as an already-encoded authority, so only trailing slashes are
          // stripped before the path is added.
          encodedAuthority(domain.trimEnd('/'))
          path(ShopifyUrlParser.loginPath)
        }.build().toString()
        ShopifyUrlParser(url)
        fragment.findNavController().navigate(
          ShopifyWebAction(
            url = url,
            shopifyWebViewMode = WebViewMode.LOGIN,
            titleStr = fragment.getString(R.string.ec_migration_sign_in),
            titleMeasuring = "ログイン"
          )
        )
      }
  }
}
