package app.ui.compose

import androidx.compose.material.AlertDialog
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
    // A null title, text or dismiss label leaves that dialog slot empty, so the slot is not drawn.
    val titleContent = if (title != null) ErrorContentLambda2(0, title) else null
    val textContent = if (text != null) ContentLambda2(0, text) else null
    val dismissButton = dismissText?.let {
        DialogMessageContent(onDismissClicked, it)
    }

    // The confirm button is always present, with kind 0 of the error content lambda.
    AlertDialog(
        onDismissRequest,
        ErrorContentLambda(onConfirmClicked, confirmText, 0),
        modifier,
        dismissButton,
        titleContent,
        textContent,
    )
}
