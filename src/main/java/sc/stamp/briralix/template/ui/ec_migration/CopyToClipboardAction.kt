/*
 * Puts a code string on the system clipboard as plain text, then shows the copied message from a
 * coroutine in the view model's scope.
 */
package sc.stamp.briralix.template.ui.ec_migration

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.getSystemService
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class CopyToClipboardAction(
  private val viewModel: ECMigrationViewModel
) : (String) -> Unit {
  override operator fun invoke(code: String) {
    // If the context reference has been cleared or no clipboard service is found, both the copy
    // and the message are skipped.
    val clipboard: ClipboardManager? = viewModel.context.get()?.getSystemService<ClipboardManager>()
    if (clipboard != null) {
      val clip: ClipData = ClipData.newPlainText("", code)
      clipboard.setPrimaryClip(clip)

      viewModel.viewModelScope.launch {
        showCopiedMessage(viewModel)
      }
    }
  }
}
