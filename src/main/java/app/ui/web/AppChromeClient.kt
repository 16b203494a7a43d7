package app.ui.web

import android.content.Context
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import app.template.handlers.CameraPermissionHandler

/**
 * Chrome client of the shop web views: passes the load progress (0 to 100) to onProgress and
 * answers a page's camera request, asking for the runtime permission through permissionLauncher.
 */
class AppChromeClient(
    private val context: Context?,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val onProgress: (Int) -> Unit,
) : WebChromeClient() {
    /**
     * One handler per client, reachable from outside through this property.
     */
    val permissionHandler = CameraPermissionHandler()

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // The callback runs after the default handling and gets the value as passed, 0 to 100.
        onProgress(newProgress)
    }

    /**
     * Every permission request goes to the handler, not only camera ones. What is granted is
     * decided there.
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        // Without a context the permission can't be checked, so the request is denied.
        val context = context ?: return request.deny()
        permissionHandler.handlePermissionRequest(context, request, permissionLauncher)
    }
}
