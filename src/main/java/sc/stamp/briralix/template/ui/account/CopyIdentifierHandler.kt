/*
 * Callback that copies a given identifier to the clipboard as plain text and then shows a short
 * snackbar confirming the copy, both inside a coroutine launched on the given scope.
 */
package sc.stamp.briralix.template.ui.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.core.content.getSystemService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.R

class CopyIdentifierHandler(
    private val scope: CoroutineScope,
    private val fragment: AccountFragment,
    private val snackbarHolder: ScaffoldState,
    private val appContext: Context,
) : Function1<String, Unit> {
    override operator fun invoke(identifier: String) {
        // showSnackbar suspends until the snackbar is gone, so the work runs in a coroutine.
        scope.launch {
            // copy to clipboard
            fragment.context?.getSystemService<ClipboardManager>()?.setPrimaryClip(
                ClipData.newPlainText("", identifier)
            )
            snackbarHolder.snackbarHostState.showSnackbar(
                appContext.getString(R.string.membership_to_clip),
                null,
                SnackbarDuration.Short,
            )
        }
    }
}
