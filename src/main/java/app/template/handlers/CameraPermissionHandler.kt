/*
 * Keeps at most one pending WebView camera request. A new request denies the old one. It is
 * granted at once when the camera permission is already held; otherwise it stays in requestHolder
 * while the permission prompt is launched.
 */
package app.template.handlers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

class CameraPermissionHandler {

    val requestHolder = PendingPermissionHolder()

    fun handlePermissionRequest(
        context: Context,
        request: PermissionRequest,
        permissionLauncher: ActivityResultLauncher<String>
    ) {
        // Denying the previous request first keeps only one request outstanding.
        requestHolder.request?.deny()
        requestHolder.request = request
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            requestHolder.request?.grant(requestHolder.request?.resources.orEmpty())
            requestHolder.request = null
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    class PendingPermissionHolder {
        @JvmField
        var request: PermissionRequest? = null
    }
}
