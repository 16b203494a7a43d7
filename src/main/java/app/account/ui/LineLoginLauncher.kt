/*
 * Starts LINE login from the account web view fragment. It builds auth params asking for the
 * profile, OpenID Connect and email scopes, builds the SDK config from the fragment context and
 * the configured custom URL, and launches the resulting intent through the fragment's launcher. If
 * either the context or the custom URL is null, nothing is launched.
 */
package app.account.ui

import app.briralix.Briralix
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

internal class LineLoginLauncher(
    private val fragment: ShopifyWebViewFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.context?.let { context ->
            Briralix.config().customUrl?.let { customUrl ->
                val params = LineAuthenticationParams.Builder()
                    .scopes(listOf(Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL))
                    .build()
                val lineSdkConfig = LineAuthenticationConfig.Builder(context, customUrl).build()
                // The config and params travel to the LINE login screen in the intent.
                val intent = LineLoginApi.getLoginIntent(context, lineSdkConfig, params)
                fragment.thirdResultLauncher.launch(intent)
            }
        }
    }
}
