package app.actions

import android.net.Uri
import app.support.openCustomTab
import app.support.openPdf
import app.support.openUrl
import sc.stamp.briralix.model.UriType
import sc.stamp.briralix.model.getUriType
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Web menu items whose link opens outside the app (browser, PDF viewer, other apps) are opened
 * here and count as handled, so no tab is switched; in-app links return false.
 */
class ActivityCallback(private val kind: Int, private val activity: TemplateActivity) : (Uri, String) -> Boolean {
    override fun invoke(uri: Uri, title: String): Boolean {
        // HTTP and in-browser links open in a custom tab, PDFs in the viewer, the other listed
        // schemes through openUrl; any other type returns false.
        when (uri.getUriType()) {
            UriType.HTTP, UriType.OPENABLE_INSIDE_BROWSER -> activity.openCustomTab(uri, title)
            UriType.PDF -> activity.openPdf(uri, title)
            UriType.OPENABLE_OUTSIDE_BROWSER, UriType.INTENT_SCHEME, UriType.CUSTOM_SCHEME -> activity.openUrl(uri, title)
            else -> return false
        }
        return true
    }
}
