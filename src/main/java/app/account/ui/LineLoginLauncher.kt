package app.account.ui

import android.content.Intent
import app.briralix.Briralix
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
import java.util.concurrent.Executors
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

internal class LineLoginLauncher(
    private val fragment: ShopifyWebViewFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Does nothing when the fragment has no context or no customUrl is configured; no error is
        // reported.
        fragment.context?.let { context ->
            Briralix.config?.customUrl?.let { customUrl ->
                val params = LineAuthenticationParams.Builder()
                    .scopes(listOf(Scope.c, Scope.e, Scope.d))
                    .build()
                // The configured customUrl is passed in place of a channel ID.
                val lineSdkConfig = LineAuthenticationConfig.Builder(context, customUrl).build()
                // One-time background setup of the LINE SDK
                if (!w6.c_2.b) {
                    // The flag is set before the task is submitted, so later invocations skip
                    // submission even while the task is still running.
                    w6.c_2.b = true
                    Executors.newSingleThreadExecutor().execute(w6.c_2.a_2(context.applicationContext))
                }
                val intent = Intent(context, LineAuthenticationActivity::class.java)
                // The config and params travel to the activity as extras under these exact keys.
                intent.putExtra("authentication_config", lineSdkConfig)
                intent.putExtra("authentication_params", params)
                // The login result is delivered through the fragment's thirdResultLauncher, not
                // through this class.
                fragment.thirdResultLauncher.launch(intent)
            }
        }
    }
}
