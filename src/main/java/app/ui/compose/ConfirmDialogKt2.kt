/*
 * Builds a Material AlertDialog from plain strings, turning each optional string into a slot
 * lambda only when it is non-null, so absent parts are left out of the dialog.
 */
package app.ui.compose

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun confirmDialog(
    onDismissRequest: () -> Unit,
    confirmText: String,
    onConfirmClicked: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String? = null,
    dismissText: String? = null,
    onDismissClicked: (() -> Unit)? = null,
) {
    // A null title or text yields a null slot, which AlertDialog takes as no slot at all rather
    // than an empty one.
    val titleContent: (@Composable () -> Unit)? = title?.let { { Text(it) } }
    val textContent: (@Composable () -> Unit)? = text?.let { { Text(it) } }
    // The dismiss button appears only when dismissText is set; without onDismissClicked its click
    // runs an empty lambda.
    val dismissButton: (@Composable () -> Unit)? = dismissText?.let {
        { TextButton(onClick = onDismissClicked ?: {}) { Text(it) } }
    }

    // The confirm button is always present.
    AlertDialog(
        onDismissRequest,
        { TextButton(onClick = onConfirmClicked) { Text(confirmText) } },
        modifier,
        dismissButton,
        titleContent,
        textContent,
    )
}
