package app.support

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The confirm dialog's positive button: opens this app's page of the system settings, where a
 * permanently denied permission can be granted.
 */
class DialogDismissListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The "package:" URI with this app's package name selects its details page. Which button
        // was clicked is not checked.
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }
}
