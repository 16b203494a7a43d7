/*
 * Web view client used while an account is being registered. Page events toggle the view model's
 * registering flag, and one script hook reads customer data after finished pages. The hook parses
 * the script's message into a customer id, a digest and an account flag, and passes them to
 * onResult. handleUrl always returns false, and special URIs are ignored.
 */
package app.account.ui

import android.net.Uri
import android.webkit.WebView
import app.briralix.Briralix
import app.stamps.ShopifyUrlParser
import app.ui.web.BaseEcWebViewClient
import app.ui.web.PageLoadState
import app.util.getString
import com.google.gson.GsonBuilder
import sc.stamp.briralix.data.UserScriptPath
import sc.stamp.briralix.data.source.UserScriptRepository
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

internal class LoadingStateUrlHandler(
    private val fragment: ShopifyWebViewFragment,
    private val onResult: (String?, String?, Boolean?) -> Unit,
) : BaseEcWebViewClient(emptyList()) {
    override fun getScripts(): Array<UserScriptHandler> =
        arrayOf(
            CustomerIdHook(
                onResult = onResult,
                repository = Briralix.authSession.userScriptRepository,
            ),
        )

    override fun handleSpecialUri(uri: Uri) {
    }

    override fun handleUrl(url: String, title: String?, timing: PageLoadState): Boolean {
        // Leave counts as loading, so the flag stays on from navigating away until the next page
        // finishes.
        fragment.viewModel.isRegistering.value = when (timing) {
            PageLoadState.Started -> true
            PageLoadState.Finished -> false
            PageLoadState.Leave -> true
        }
        return false
    }

    class CustomerIdHook(
        private val onResult: (String?, String?, Boolean?) -> Unit,
        repository: UserScriptRepository,
    ) : UserScriptHandler(repository) {
        private val script = UserScriptPath.Custom(
            "shopify/" + currentEnvironment() + "/fetch_customer_id.js",
        )

        override fun getUserScriptPath(): UserScriptPath = script

        /**
         * Injects only after a page finishes, and never on checkout pages.
         */
        override fun shouldInject(
            view: WebView,
            url: String,
            title: String?,
            timing: PageLoadState,
        ): Boolean =
            timing == PageLoadState.Finished && !ShopifyUrlParser(url).isCheckoutsUrl()

        override fun onScriptLoaded(message: String?) {
            // Unescapes the quotes and drops the outer pair, turning a quoted, escaped JSON string
            // into plain JSON. A null message, an empty one or the literal text null becomes {},
            // so onResult receives three nulls.
            val json = message
                ?.replace("\\\"", "\"")
                ?.removeSurrounding("\"")
                ?.takeIf { it.isNotEmpty() && it != "null" }
                ?: "{}"

            @Suppress("UNCHECKED_CAST")
            val map = GsonBuilder().create().fromJson(json, Map::class.java) as Map<String, Any?>

            val customerId = map.getString("customer_id")
            val digest = map.getString("digest")
            // Gson reads JSON booleans as Boolean, so any other value or a missing key gives null.
            val signIn = map["has_account"] as? Boolean
            onResult(customerId, digest, signIn)
        }
    }
}
