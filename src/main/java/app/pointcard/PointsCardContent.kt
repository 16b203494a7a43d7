/*
 * Draws one row of the point card. A label and the PointCardLabel badge sit on the left, and the
 * card's point count with its unit is pushed to the right edge.
 */
package app.pointcard

import app.R
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.style.LocalTypography as LocalAppTypography
import sc.stamp.briralix.data.PointCard

@Composable
fun PointsCardContent(card: PointCard) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 16.dp),
    ) {
        Text(
            stringResource(id = R.string.points_available_points),
            style = LocalAppTypography.current.label,
        )
        Spacer(modifier = Modifier.size(5.dp))
        PointCardLabel()
        // This weighted spacer takes all the free width in the Row. That right-aligns the point
        // value and unit, however long the label text is.
        Spacer(modifier = Modifier.weight(1f))
        // The point value is shown in its plain toString form, with no grouping separators added
        // here.
        Text(text = card.point.toString(), style = LocalAppTypography.current.pointValue)
        Text(
            text = stringResource(id = R.string.point_unit),
            modifier = Modifier.padding(start = 5.dp),
            style = LocalAppTypography.current.pointUnit,
        )
    }
}
