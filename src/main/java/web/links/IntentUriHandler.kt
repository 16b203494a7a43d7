/*
 * Launches intent-scheme URIs after stripping the parsed Intent's component, selector and
 * URI-permission grant flags and marking it browsable. Only an intent naming a package other than
 * this app's is started; if no activity matches, a market details URI for that package is tried,
 * and a second failure is only logged.
 */
package web.links

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.ContextWrapper
import app.log.AppLog
import java.net.URISyntaxException

class IntentUriHandler(context: Context) : WebUriHandler {
    val launcher = ContextWrapper(context)
    override fun handle(uri: Uri) {
        // A malformed URI is logged and dropped without launching anything.
        val intent = try {
            Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            AppLog.instance.logError(e)
            return
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        // Clears just the four grant flags; every other flag on the intent is kept.
        intent.flags = intent.flags and (
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
            ).inv()
        val packageName = intent.`package`
        // The wrapper's base context is the one passed to the constructor, so launches use that
        // context.
        val context = launcher.baseContext
        if (packageName != null && context.packageName != packageName) {
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${packageName}")
                        )
                    )
                } catch (e2: ActivityNotFoundException) {
                    AppLog.instance.logError(e2)
                }
            }
        }
    }

    override fun canHandle(uri: Uri): Boolean = uri.scheme == "intent"
}
