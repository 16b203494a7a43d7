/*
 * Holds every argument of one ConfirmDialog call and replays that exact call whenever it is
 * invoked with a composer, so the dialog can be composed again with the same inputs.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ActionButtonLambda(
    val onConfirm: () -> Unit,
    val title: String,
    val onDismiss: () -> Unit,
    val modifier: Modifier,
    val message: String,
    val confirmLabel: String,
    val dismissLabel: String,
    val onDismissRequest: () -> Unit,
    val changed: Int,
    val default: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {

        // The flags passed to invoke are not forwarded; instead the stored changed value gets its
        // lowest bit set, which Compose reads as a forced recomposition, while default passes
        // through unchanged.
        val retriedFlags = updateChangedFlags(changed or 1)

        ConfirmDialog(onConfirm, title, onDismiss, modifier, message, confirmLabel, dismissLabel, onDismissRequest, composer, retriedFlags, default)
    }
}
