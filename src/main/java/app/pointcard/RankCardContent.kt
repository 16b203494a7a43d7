/*
 * Draws the rank row of a point card. A label and the PointCardLabel badge sit on the left, and
 * the rank icon and coloured rank name sit on the right. When rank fields are missing, the row
 * falls back to a null image URL, an empty name and an unspecified colour.
 */
package app.pointcard

import app.R
import android.graphics.Color
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color as ComposeColor
import app.style.LocalTypography as LocalAppTypography
import coil.compose.AsyncImage
import coil.request.ImageRequest
import sc.stamp.briralix.data.PointCard

/**
 * ランクカードレイアウト
 */
@Composable
fun RankCardContent(card: PointCard) {
    val context = LocalContext.current

    val iconUrl = card.rank?.iconUrl
    val name = card.rank?.name ?: ""
    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
    // IllegalArgumentException on anything else. Both a missing colour and a bad one end in
    // Unspecified, so the text uses its style colour instead.
    val color = card.rank?.color?.let {
        try {
            ComposeColor(Color.parseColor(it))
        } catch (e: IllegalArgumentException) {
            null
        }
    } ?: ComposeColor.Unspecified

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 16.dp),
    ) {
        Text(
            stringResource(id = R.string.card_section_rank_card),
            style = LocalAppTypography.current.label,
        )
        Spacer(modifier = Modifier.size(5.dp))
        PointCardLabel()
        Spacer(modifier = Modifier.weight(1f))
        // The icon has no content description and takes a fixed 18dp whether or not the URL loads.
        AsyncImage(
            model = ImageRequest.Builder(context).data(iconUrl).build(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(text = name, color = color, style = LocalAppTypography.current.rankName)
    }
}
