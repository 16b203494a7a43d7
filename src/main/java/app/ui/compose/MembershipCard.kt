/*
 * Builds the member card and a one-button dialog in Compose. The card's picture and barcode are
 * classic ImageViews hosted by AndroidView: each factory makes its view once, and each update
 * block loads the picture or barcode from card into it. The dialog drops its title and message
 * slots when they are null.
 */
package app.ui.compose

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.support.loadImage
import app.support.showBarcode
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.template.R

/**
 * The member's card: its picture, the barcode of the member code when the card has one, and the
 * code with a button that hands it to [onClickCopyButton].
 */
@Composable
fun MembershipCard(card: PointCard, onClickCopyButton: (String) -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, and the column always fills the width.
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // A 1.6 ratio sizes the picture to the width: 320dp wide gives 200dp tall, and CENTER_CROP
        // fills that box by cropping.
        AndroidView(
            factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
            update = { it.loadImage(card.imageUrl) },
            modifier = Modifier.fillMaxWidth().aspectRatio(1.6f),
        )
        // The same check gates both the spacer and the barcode, so a card without a barcode leaves
        // no gap.
        if (card.isBarcodeVisible()) {
            Spacer(modifier = Modifier.height(12.dp))
            // A fixed 72dp strip on a white background.
            AndroidView(
                factory = { ImageView(it) },
                update = { it.showBarcode(card.code, card.codeType) },
                modifier = Modifier.fillMaxWidth().height(72.dp).background(Color.White),
            )
        }
        // With a null code, neither the code text nor the copy button is shown.
        card.code?.let { code ->
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 8.dp)) {
                Text(code, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                // Hands over the code captured for this row, already known to be non-null.
                TextButton(onClick = { onClickCopyButton(code) }) {
                    Text(stringResource(R.string.point_card_copy_code))
                }
            }
        }
    }
}

/** A dialog with one button; dismissing and confirming are told apart by the callbacks given. */
@Composable
fun ConfirmDialog(
    onDismissRequest: () -> Unit,
    confirmText: String,
    onConfirm: () -> Unit,
    title: String?,
    message: String?,
) {
    // A null title or message leaves that slot out entirely, rather than drawing it empty.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        title = title?.let { { Text(it) } },
        text = message?.let { { Text(it) } },
    )
}

/** A label and its value on one line. */
fun joinLabel(label: String, value: String): String = "$label $value"
