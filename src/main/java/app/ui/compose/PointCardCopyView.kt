package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sc.stamp.briralix.data.PointCard

/** The member card with its barcode and code, whose copy button hands the code to [onClickCopyButton]. */
@Composable
fun PointCardView(card: PointCard, onClickCopyButton: (String) -> Unit, modifier: Modifier = Modifier) {
    // This overload takes a copy callback, which tells it apart from the barcode-only
    // PointCardView.
    MembershipCard(card, onClickCopyButton, modifier)
}
