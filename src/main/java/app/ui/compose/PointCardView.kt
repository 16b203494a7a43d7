package app.ui.compose

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.support.showBarcode
import sc.stamp.briralix.data.PointCard

/**
 * The point card's barcode, drawn to the size the modifier gives.
 */
@Composable
fun PointCardView(card: PointCard, modifier: Modifier = Modifier) {
    // The size comes only from the modifier. update redraws the barcode when a recomposition
    // brings another card.
    AndroidView(
        factory = { ImageView(it) },
        modifier = modifier,
        update = { it.showBarcode(card.code, card.codeType) }
    )
}
